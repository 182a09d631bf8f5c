package com.sytador.Asynk;

import android.net.Uri;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.sytador.ApplicationURL;
import com.sytador.Json.UserInformation;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/**
 * The POST that the portal tasks share: the stored Regid and RechargeID headers and a form body,
 * as the report and recharge tasks send them.
 */
public class PortalRequest {

    /**
     * Posts the form to ApplicationURL.AppURL + service and returns the body read, or the text
     * read so far (often "") when the request fails.
     */
    public static String post(String service, String query) {
        StringBuilder result = new StringBuilder();
        HttpURLConnection urlConnection = null;
        try {
            URL url = new URL(ApplicationURL.AppURL + service);
            urlConnection = (HttpURLConnection) url.openConnection();
            // Before login there is no session to name.
            if (UserInformation.regID != null) {
                urlConnection.setRequestProperty("Regid", UserInformation.regID);
                urlConnection.setRequestProperty("RechargeID", UserInformation.rechargeID);
            }
            urlConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            urlConnection.setRequestMethod("POST");

            DataOutputStream wr = new DataOutputStream(urlConnection.getOutputStream());
            wr.writeBytes(query);
            wr.flush();
            wr.close();

            InputStream in = new BufferedInputStream(urlConnection.getInputStream());
            BufferedReader reader = new BufferedReader(new InputStreamReader(in));
            String line;
            while ((line = reader.readLine()) != null) {
                result.append(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        return result.toString();
    }

    /**
     * Builds a form body from name, value pairs, each value percent-encoded.
     */
    public static String form(String... namesAndValues) {
        Uri.Builder builder = new Uri.Builder();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            builder.appendQueryParameter(namesAndValues[i], namesAndValues[i + 1]);
        }
        String query = builder.build().getEncodedQuery();
        return query == null ? "" : query;
    }

    /**
     * The portal answers a refusal or an empty result with plain text instead of JSON.
     */
    public static boolean isError(String result) {
        return result.contains("Invalid user") || result.contains("No record found") || result.contains("Data not found");
    }

    /**
     * Parses a JSON array of rows; an empty body, from a failed request, throws like bad JSON.
     */
    public static <T> ArrayList<T> parse(String result, Class<T> rowType) {
        ArrayList<T> list = new Gson().fromJson(result, TypeToken.getParameterized(ArrayList.class, rowType).getType());
        if (list == null) {
            throw new JsonParseException("Empty response");
        }
        return list;
    }
}
