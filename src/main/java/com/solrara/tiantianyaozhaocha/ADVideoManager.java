/*
 * Keeps one ADVideo per code in a bar-separated list and forwards each show request to the
 * matching one. init stores the context that loadVideo hands to each ADVideo, so init must run
 * first.
 */
package com.solrara.tiantianyaozhaocha;

import android.app.Activity;
import android.content.Context;
import android.widget.RelativeLayout;

import java.util.HashMap;
import java.util.Map;

public class ADVideoManager {

    private static ADVideoManager instance;
    //激励视频广告位
    private Map<String, ADVideo> adVideoMap;
    private Context mContext;

    public static ADVideoManager getInstance() {
        if(instance == null) {
            instance = new ADVideoManager();
        }
        return instance;
    }

    public void init(Context context, RelativeLayout mLayout) {
        mContext = context;
    }
    public void loadVideo(String nowAdCodes) {
        // split takes a regex, so the bar is escaped; "a|b" gives two codes.
        String[] nowAdCodeArr = nowAdCodes.split("\\|");
        // Replaces any earlier map; a repeated code keeps only its last ADVideo.
        adVideoMap = new HashMap<>();
        for(int i = 0; i < nowAdCodeArr.length;i++) {
            ADVideo adVideo = new ADVideo();
            adVideo.init(mContext,  nowAdCodeArr[i]);
            adVideoMap.put(nowAdCodeArr[i], adVideo);
        }

    }

    public void showVideo(Activity activity,String nowAdCode) {
        // adVideoMap is null until loadVideo runs; an unknown code is ignored.
        ADVideo adVideo = adVideoMap.get(nowAdCode);
        if(adVideo!=null) {
            adVideo.showVideo(activity);
        }
    }
}
