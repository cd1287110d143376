/*
 * Sends three kinds of request to the fixed host through BaseHttp, each answered via the caller's
 * RequestCallback. These are a GET for game init, a JSON POST for package init carrying device and
 * locale details, and a JSON POST reporting one named event. The hard-coded version "1.0.1" is
 * turned by getVersionNum into a padded group version that appears in both init URLs and in the
 * package-init body.
 */
package com.lorriria.hsjx.http;

import android.content.Context;

import com.lorriria.driverlibrary.util.FirstStartUtil;
import com.lorriria.hsjx.MyApplication;
import com.lorriria.hsjx.utils.DeviceUtil;
import com.lorriria.hsjx.utils.PhoneUtils;

import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class InitHttp {

    /**
     * Ends in a slash, so each path is appended without one.
     */
    public static final String host = "https://api.gamehost.example/";


    /**
     * 初始化接口
     */
    public static void queryInitUrl(int type, BaseHttp.RequestCallback callback) {

        // Only type and the group version vary. For example, type 2 gives
        // game/init/mdcl/c323/mdgid/83/type/2/groupVersion/1000001.
        String url = host + "game/init/mdcl/c323/mdgid/83/"+"type/"+type+"/groupVersion/"+getVersionNum();
        BaseHttp.okhttpRequest(url, callback);
    }

    /**
     * 初始化接口
     */
    public static void packInit(Context context, String deviceId, String sessionId, BaseHttp.RequestCallback callback) {
        // The path carries the running app's package name, read from MyApplication's context.
        String url = host + "pack/init/packageName/" + MyApplication.getContext().getPackageName() + "/type/1/groupVersion/"+getVersionNum();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("packageName", "com.example.game.vivo");
            jsonObject.put("version", getVersionNum());
            jsonObject.put("language", "zh");
            jsonObject.put("platform", "android");
            jsonObject.put("sysLanguage", "");
            jsonObject.put("userLanguage", "");
            jsonObject.put("channelLanguage", "zh");
            jsonObject.put("deviceId", deviceId);
            jsonObject.put("lastTimeGameId", "");
            jsonObject.put("session0", sessionId);
            jsonObject.put("simCountryCode", PhoneUtils.getSimCountryIso(context));
            jsonObject.put("networkCountryCode", PhoneUtils.getNetworkCountryIso(context));

            JSONObject equipmentInfo = new JSONObject();
            equipmentInfo.put("equipmentModel", DeviceUtil.getPhoneModel());
            equipmentInfo.put("equipmentBrand", DeviceUtil.getPhoneBrand());
            equipmentInfo.put("equipmentArea", Locale.getDefault().getCountry());
            equipmentInfo.put("equipmentType", "android");
            equipmentInfo.put("os", "android");
            equipmentInfo.put("osVersion", DeviceUtil.getBuildVersion());
            equipmentInfo.put("cpuType", DeviceUtil.getDeviceCpu());
            equipmentInfo.put("ram", DeviceUtil.getDeviceRam(context));
            equipmentInfo.put("screenHeight", String.valueOf(DeviceUtil.deviceHeight(context)));
            equipmentInfo.put("screenWidth", String.valueOf(DeviceUtil.deviceWidth(context)));
            equipmentInfo.put("netWorkType", DeviceUtil.getDeviceNetworkType(context));

            jsonObject.put("is_first_start", FirstStartUtil.getFirstStart(context));
            jsonObject.put("equipmentInfo", equipmentInfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonObject.toString());
        BaseHttp.okhttpRequestPost(url, body, callback);

    }

    /**
     * 版本号接口
     */

    public static String getVersionNum() {

        String versionNum = "1.0.1";
        String[] versions = versionNum.split("\\.");
        // Each part after the first is padded to three digits: "1.0.1" splits into 1, 0 and 1,
        // which become "1" + "000" + "001" = "1000001".
        return versions[0] + getVersionCode(versions[1]) + getVersionCode(versions[2]);
    }

    /**
     * Left-pads a part to three digits. Parts of length 0 or of 3 and more are returned as they
     * are.
     */
    private static String getVersionCode(String version) {
        int length = version.length();
        switch (length) {
            case 0:
                break;
            case 1:
                version = "00" + version;
                break;
            case 2:
                version = "0" + version;
                break;
            case 3:

                break;
        }
        return version;
    }

    /**
     *用户行为接口
     */
    public static void reportEventObject(String eventName, String sessionId, Map<String, Object> eventData, BaseHttp.RequestCallback callback) {
        String url = host + "pack/report";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("packageName", "com.example.game.vivo");
            jsonObject.put("session0", sessionId);
            jsonObject.put("event", eventName);
            // eventData is merged into the same object after the fixed fields, so a map key such
            // as event overwrites that field. The map must not be null, because keySet() is called
            // on it.
            jsonObject = setMapValue(jsonObject, eventData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonObject.toString());
        BaseHttp.okhttpRequestPost(url, body, callback);

    }

    /**
     * Copies each entry into the given object and returns that same object. A null value removes
     * its key, and the first failing put ends the loop, so the remaining entries are skipped.
     */
    public static JSONObject setMapValue(JSONObject jsonObject, Map<String, Object> map) {
        try {
            for (String key : map.keySet()) {
                jsonObject.put(key, map.get(key));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

}
