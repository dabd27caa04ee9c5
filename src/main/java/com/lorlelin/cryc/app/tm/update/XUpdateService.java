package com.lorlelin.cryc.app.tm.update;

import com.xuexiang.xupdate.proxy.IUpdateHttpService;

/**
 * The network service handed to XUpdate. The update check and download go through MainPresenter
 * and DownloadService, so XUpdate calls nothing here.
 */
public class XUpdateService implements IUpdateHttpService {
}
