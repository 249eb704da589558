package com.sybevio.app.sdk.framework;

import org.json.JSONArray;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class PoolNetWorkUtils {

    /**
     * Synchronous GET of a host list. The body is a JSON array of host names, returned in order.
     * Throws on an I/O error, a non-2xx answer or a body that is not such an array.
     */
    public static List<String> httpGetRequestSync2(String url) throws Exception {
        HttpURLConnection connection=(HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            int code=connection.getResponseCode();
            if(code<200 || code>299){
                throw new IOException("GET "+url+" answered "+code);
            }
            ByteArrayOutputStream body=new ByteArrayOutputStream();
            try (InputStream in=connection.getInputStream()) {
                byte[] buffer=new byte[4096];
                for(int n;(n=in.read(buffer))!=-1;){
                    body.write(buffer, 0, n);
                }
            }
            JSONArray hosts=new JSONArray(body.toString("UTF-8"));
            List<String> ret=new ArrayList<>();
            for(int i=0;i<hosts.length();i++){
                ret.add(hosts.getString(i));
            }
            return ret;
        } finally {
            connection.disconnect();
        }
    }
}
