package com.syrelia.mromall.service.jpush;

import cn.jpush.android.service.JCommonService;

/**
 * JCommonService 后台服务
 */
public class PushService extends JCommonService {
}
