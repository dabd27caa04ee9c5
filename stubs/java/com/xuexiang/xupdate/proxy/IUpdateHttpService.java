// Stand-in for XUpdate's IUpdateHttpService (not served here): the app's network service handed to
// XUpdate; nothing calls it here, so it has no members.
package com.xuexiang.xupdate.proxy;

public interface IUpdateHttpService {
}
