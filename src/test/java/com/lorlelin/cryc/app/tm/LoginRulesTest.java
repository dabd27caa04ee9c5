package com.lorlelin.cryc.app.tm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.view.View;

import com.lorlelin.cryc.app.retrofit2.ErrorCode;
import com.lorlelin.cryc.app.retrofit2.LoginExpiredException;
import com.lorlelin.cryc.app.retrofit2.NoDataExceptionException;
import com.lorlelin.cryc.app.retrofit2.RemoteLoginExpiredException;
import com.lorlelin.cryc.app.retrofit2.RetrofitUtils;
import com.lorlelin.cryc.app.retrofit2.ServerResponseException;
import com.lorlelin.cryc.app.tm.contract.LoginContract;
import com.lorlelin.cryc.app.tm.entity.InputPair;
import com.lorlelin.cryc.app.tm.entity.LoginEntity;
import com.lorlelin.cryc.app.tm.presenter.LoginPresenter;

import org.junit.Test;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.Converter;

/** The rules that jobs 3 and 5 rest on: InputPair, ErrorCode's messages and the response converter's branches. */
public class LoginRulesTest extends AppTest {

    @Test
    public void inputPairDecidesIconsAndLogin() {
        InputPair pair = new InputPair();
        for (String name : new String[]{"abcd", "teacher_01", "13912340001", "a1234567890123456789"}) {
            assertTrue(name, pair.isNameMatch(name));
        }
        for (String name : new String[]{"", "abc", "a12345678901234567890", "tea-cher", "王老师01", "teacher 01"}) {
            assertFalse(name, pair.isNameMatch(name));
        }
        for (String pass : new String[]{"abc123", "ABCDEF", "12345678901234567890"}) {
            assertTrue(pass, pair.isPassMatch(pass));
        }
        for (String pass : new String[]{"", "abc12", "abc_123", "abc 123", "abc123!", "123456789012345678901"}) {
            assertFalse(pass, pair.isPassMatch(pass));
        }

        pair.setUsername("teacher01");
        pair.setPassword("abc");
        assertEquals(View.VISIBLE, pair.clearState());
        assertEquals(View.INVISIBLE, pair.watchState());
        assertFalse(pair.canLogin());
        pair.setPassword("abc123");
        assertEquals(View.VISIBLE, pair.watchState());
        assertTrue(pair.canLogin());
        pair.setUsername("tea");
        assertEquals(View.INVISIBLE, pair.clearState());
        assertFalse(pair.canLogin());

        // the presenter logs in only with what the pair allows; otherwise the form shows the error
        List<String> shown = new ArrayList<>();
        LoginPresenter presenter = new LoginPresenter();
        presenter.attachView(new LoginContract.View() {
            public void toMainView() {
                shown.add("main");
            }

            public void updateLoginState(int clear, int watch, boolean enable) {
                shown.add(clear + "," + watch + "," + enable);
            }

            public void inputError(String msg) {
                shown.add(msg);
            }
        });
        presenter.inputChange("teacher01", 1);
        presenter.inputChange("abc12", 2);
        presenter.login(null, "teacher01", "abc12");
        assertEquals("[0,4,false, 0,4,false, 账号密码错误]", shown.toString());
    }

    @Test
    public void errorCodesGiveTheirTexts() {
        int[] codes = {ErrorCode.USER_REGISTERED, ErrorCode.ACCOUNT_NOT_REGISTER, ErrorCode.VERIFY_CODE_ERROR,
                ErrorCode.VERIFY_CODE_EXPIRED, ErrorCode.PASSWORD_ERROR, ErrorCode.OLD_PASSWORD_ERROR,
                ErrorCode.PARAMS_ERROR, ErrorCode.INVALID_LOGIN_STATUS, ErrorCode.REMOTE_LOGIN};
        String[] texts = {"该用户已注册", "该用户未注册", "验证码错误", "验证码已过期", "用户名或密码错误", "密码错误",
                "参数异常", "登录状态已失效，请重新登录", "账号已在其他设备登录"};
        for (int i = 0; i < codes.length; i++) {
            assertEquals(texts[i], ErrorCode.getErrorMessage(codes[i], "ignored"));
        }
        assertEquals("请求失败，错误码：-1,Error Message:timeout", ErrorCode.getErrorMessage(ErrorCode.REQUEST_FAILED, "timeout"));
        assertEquals("请求失败，错误码：500", ErrorCode.getErrorMessage(ErrorCode.ACCOUNT_ERROR_5, "ignored"));
        assertEquals("请求失败，错误码：404", ErrorCode.getErrorMessage(404));
    }

    /** The app's own Retrofit converter for login answers, fed the envelope the server sends. */
    private static Object convert(String json) throws Exception {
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
        fail("no exception for " + json);
        return null;
    }

    @Test
    public void converterUnwrapsDataOrThrowsByCode() throws Exception {
        assertEquals("t1", ((LoginEntity) convert("{\"code\":200,\"msg\":\"登录成功\",\"data\":{\"token\":\"t1\"}}")).getToken());
        assertEquals("", ((LoginEntity) convert("{\"code\":200,\"msg\":\"ok\",\"data\":{\"token\":null}}")).getToken());
        assertTrue(convertFails("{\"code\":200,\"msg\":\"暂无数据\",\"data\":null}") instanceof NoDataExceptionException);

        RuntimeException remote = convertFails("{\"code\":91011,\"msg\":\"登录状态已失效\"}");
        assertEquals(91011, ((RemoteLoginExpiredException) remote).getErrorCode());
        assertEquals("账号已在其他设备登录", remote.getMessage());
        assertEquals("登录状态已失效", remote.getCause().getMessage());

        for (int code : new int[]{400, 500}) {
            RuntimeException account = convertFails("{\"code\":" + code + ",\"msg\":\"用户名或密码错误\"}");
            assertEquals(code, ((LoginExpiredException) account).getErrorCode());
            assertEquals("请求失败，错误码：" + code, account.getMessage());
            assertEquals("账号或密码错误", account.getCause().getMessage());
        }

        RuntimeException other = convertFails("{\"code\":-1,\"msg\":\"timeout\"}");
        assertEquals(-1, ((ServerResponseException) other).getErrorCode());
        assertEquals("请求失败，错误码：-1,Error Message:timeout", other.getMessage());
        assertEquals("timeout", other.getCause().getMessage());
        assertEquals("请求失败，错误码：404", convertFails("{\"code\":404,\"msg\":\"接口不存在\"}").getMessage());
    }
}
