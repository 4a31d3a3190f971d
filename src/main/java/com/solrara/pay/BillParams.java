/*
 * Holds one bill's purchase fields and turns them into a JSONObject.
 */
package com.solrara.pay;

import com.solrara.util.XLog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class BillParams {
    public String productName;//商品名称
    public String userId;//系统用户ID
    public String itemId;//商品Id
    public int price;//商品价格
    public String productDesc; //商品描述
    public String extraData;//额外信息
    public Map<String, String> extra = new HashMap<>();

    /**
     * The extra map is not written to the JSON, and string fields that are null are left out,
     * because org.json removes a key that is put with null. On any error it logs the exception and
     * returns null instead of a partial object.
     */
    public JSONObject toJSON() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", userId);
            jsonObject.put("itemId", itemId);
            jsonObject.put("price", price);
            jsonObject.put("productDesc", productDesc);
            jsonObject.put("productName", productName);
            jsonObject.put("extraData",extraData);
        } catch (Exception e) {
            XLog.e("e: "+e);
            return null;
        }
        return jsonObject;
    }
}
