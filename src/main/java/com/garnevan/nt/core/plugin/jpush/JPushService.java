/*
 * Subclass of JPush's JCommonService that adds nothing to what it inherits.
 */
package com.garnevan.nt.core.plugin.jpush;

import cn.jpush.android.service.JCommonService;

public class JPushService extends JCommonService {
}
