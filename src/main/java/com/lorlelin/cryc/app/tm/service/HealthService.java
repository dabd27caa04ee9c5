/*
 * Extends JPush's JCommonService with no overrides, so it keeps only the inherited behaviour.
 */
package com.lorlelin.cryc.app.tm.service;

import cn.jpush.android.service.JCommonService;

public class HealthService extends JCommonService {
}
