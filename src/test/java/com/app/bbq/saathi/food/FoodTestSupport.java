package com.app.bbq.saathi.food;

import com.app.bbq.saathi.AppTestCase;
import com.app.bbq.saathi.utilityPackage.Constants;
import com.app.bbq.saathi.utilityPackage.LocalStorage;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

/** A user of one store, set up in LocalStorage the way login leaves it. */
abstract class FoodTestSupport extends AppTestCase {

    /** Registers a fresh user at the store through addUpdateUser and stores its token and store details; returns the token. */
    static String userAt(String locationCode, String posStoreCode) throws Exception {
        String code = "F" + System.nanoTime();
        JSONObject body = new JSONObject().put("emp_code", code).put("name", "Food Tester").put("location_code", locationCode);
        String token = new JSONObject(call("POST", Constants.BASE_URL + "addUpdateUser", body.toString(), null))
                .getJSONObject("data").getString("auth_token");
        LocalStorage storage = new LocalStorage(RuntimeEnvironment.getApplication());
        storage.setToken(RuntimeEnvironment.getApplication(), token);
        storage.setId(code);
        storage.setLocationCode(RuntimeEnvironment.getApplication(), locationCode);
        storage.setPosStoreCode(RuntimeEnvironment.getApplication(), posStoreCode);
        storage.setCompanyCode(RuntimeEnvironment.getApplication(), "02");
        storage.setCluster(RuntimeEnvironment.getApplication(), "Pune");
        storage.setRegion(RuntimeEnvironment.getApplication(), "West");
        return token;
    }
}
