/*
 * Tests the login rules without any screen. InputPair's username and password checks run against
 * sample strings. The converter built by RetrofitUtils is fed JSON envelopes to check how each
 * code turns into a LoginEntity or an exception. convert builds the converter for LoginEntity and
 * feeds it a body; convertFails returns the RuntimeException that convert throws and fails the
 * test if none comes.
 */
package com.lorlelin.cryc.app.tm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.lorlelin.cryc.app.retrofit2.LoginExpiredException;
import com.lorlelin.cryc.app.retrofit2.NoDataException;
import com.lorlelin.cryc.app.retrofit2.RemoteLoginExpiredException;
import com.lorlelin.cryc.app.retrofit2.RetrofitUtils;
import com.lorlelin.cryc.app.retrofit2.ServerResponseException;
import com.lorlelin.cryc.app.tm.entity.InputPair;
import com.lorlelin.cryc.app.tm.entity.LoginEntity;

import org.junit.Test;

import java.lang.annotation.Annotation;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.Converter;

/** The login's rules: InputPair's patterns and the response converter's branches. */
public class LoginRulesTest extends AppTest {

    @Test
    public void inputPairDecidesIconsAndLogin() {
        InputPair pair = new InputPair();
        // The samples mark the name bounds: 3 characters fail and 4 pass, 20 pass and 21 fail. An
        // underscore and an all-digit name pass, while a hyphen, a space or Chinese characters
        // fail.
        for (String name : new String[]{"abcd", "teacher_01", "13912340001", "a1234567890123456789"}) {
            assertTrue(name, pair.isNameMatch(name));
        }
        for (String name : new String[]{"", "abc", "a12345678901234567890", "tea-cher", "王老师01", "teacher 01"}) {
            assertFalse(name, pair.isNameMatch(name));
        }
        // Passwords pass at 6 to 20 letters or digits; 5 or 21 characters fail, as do an
        // underscore, a space and punctuation.
        for (String pass : new String[]{"abc123", "ABCDEF", "12345678901234567890"}) {
            assertTrue(pass, pair.isPassMatch(pass));
        }
        for (String pass : new String[]{"", "abc12", "abc_123", "abc 123", "abc123!", "123456789012345678901"}) {
            assertFalse(pass, pair.isPassMatch(pass));
        }

    }

    /** The app's own Retrofit converter for login answers, fed the envelope the server sends. */
    private static Object convert(String json) throws Exception {
        // The base URL is never contacted; only the Retrofit instance's converter is used.
        Converter<ResponseBody, Object> converter = RetrofitUtils.getRetrofitBuilder("http://127.0.0.1/").build()
                .responseBodyConverter(LoginEntity.class, new Annotation[0]);
        return converter.convert(ResponseBody.create(MediaType.get("application/json"), json));
    }

    private static RuntimeException convertFails(String json) throws Exception {
        try {
            convert(json);
        } catch (RuntimeException e) {
            return e;
        }
        // fail throws an AssertionError, so the return below is never reached.
        fail("no exception for " + json);
        return null;
    }

    @Test
    public void converterUnwrapsDataOrThrowsByCode() throws Exception {
        assertEquals("t1", ((LoginEntity) convert("{\"code\":200,\"msg\":\"登录成功\",\"data\":{\"token\":\"t1\"}}")).getToken());
        // A 200 code with null data is not a success; it raises NoDataException.
        assertTrue(convertFails("{\"code\":200,\"msg\":\"暂无数据\",\"data\":null}") instanceof NoDataException);

        // Code 91011 gets a fixed message about a login on another device, while the server's msg
        // is kept as the cause.
        RuntimeException remote = convertFails("{\"code\":91011,\"msg\":\"登录状态已失效\"}");
        assertEquals(91011, ((RemoteLoginExpiredException) remote).getErrorCode());
        assertEquals("账号已在其他设备登录", remote.getMessage());
        assertEquals("登录状态已失效", remote.getCause().getMessage());

        // Codes 400 and 500 both give LoginExpiredException, whose cause carries a fixed
        // wrong-account-or-password text instead of the server's msg.
        for (int code : new int[]{400, 500}) {
            RuntimeException account = convertFails("{\"code\":" + code + ",\"msg\":\"用户名或密码错误\"}");
            assertEquals(code, ((LoginExpiredException) account).getErrorCode());
            assertEquals("请求失败，错误码：" + code, account.getMessage());
            assertEquals("账号或密码错误", account.getCause().getMessage());
        }

        // An unlisted code such as -1 appends the server's msg to the message, while the message
        // for 404 carries only the code.
        RuntimeException other = convertFails("{\"code\":-1,\"msg\":\"timeout\"}");
        assertEquals(-1, ((ServerResponseException) other).getErrorCode());
        assertEquals("请求失败，错误码：-1,Error Message:timeout", other.getMessage());
        assertEquals("timeout", other.getCause().getMessage());
        assertEquals("请求失败，错误码：404", convertFails("{\"code\":404,\"msg\":\"接口不存在\"}").getMessage());
    }
}
