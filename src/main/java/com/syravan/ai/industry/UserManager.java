package com.syravan.ai.industry;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ixririo.mapclient.bean.Location;
import com.syravan.ai.industry.bean.Token;
import com.syravan.ai.industry.bean.User;

/**
 * The signed-in user and the token, each stored on its own in SharedPreferences so that both
 * survive a restart and a profile refresh (which has no token) keeps the token. The last location
 * lives in memory only.
 */
public class UserManager {

    private static final UserManager instance = new UserManager();

    private final Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
    private Location location;

    private UserManager() {
    }

    public static UserManager getInstance() {
        return instance;
    }

    private SharedPreferences preferences() {
        return MyApplication.getInstance().getSharedPreferences("user", Context.MODE_PRIVATE);
    }

    private <T> T read(String key, Class<T> type) {
        String json = preferences().getString(key, null);
        return json == null ? null : gson.fromJson(json, type);
    }

    private void write(String key, Object value) {
        preferences().edit().putString(key, value == null ? null : gson.toJson(value)).apply();
    }

    public User getUser() {
        return read("user", User.class);
    }

    public void setUser(User user) {
        write("user", user);
    }

    public Token getToken() {
        return read("token", Token.class);
    }

    public void setToken(Token token) {
        write("token", token);
    }

    /**
     * True only while both a user and a token are stored.
     */
    public boolean isLogin() {
        return preferences().contains("user") && preferences().contains("token");
    }

    public Location getLocation() {
        return location;
    }

    public void setLocation(Location location) {
        this.location = location;
    }
}
