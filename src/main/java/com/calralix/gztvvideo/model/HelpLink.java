/*
 * Stores the whole config JSON in shared preferences under help_link, and on every read parses it
 * again with Gson into this class, which keeps only the top-level user_agreement and cast_help
 * fields.
 */
package com.calralix.gztvvideo.model;

import android.content.Context;

import com.calralix.gztvvideo.net.HttpUtils;
import com.calralix.gztvvideo.utils.ShareUitls;

/**
 * The app config's links (user agreement, cast help), kept when MainActivity fetches the config.
 */
public class HelpLink {
    public String user_agreement;
    public String cast_help;

    /**
     * Saves the JSON unparsed, so a later read sees whatever was kept last.
     */
    public static void keep(Context context, String configJson) {
        ShareUitls.putString(context, "help_link", configJson);
    }

    /**
     * Before keep has run the default "{}" parses to an object whose two links are both null.
     */
    private static HelpLink get(Context context) {
        return HttpUtils.getGson().fromJson(ShareUitls.getString(context, "help_link", "{}"), HelpLink.class);
    }

    public static String getUserPolicy(Context context) {
        return get(context).user_agreement;
    }

    public static String getHelpLink(Context context) {
        return get(context).cast_help;
    }
}
