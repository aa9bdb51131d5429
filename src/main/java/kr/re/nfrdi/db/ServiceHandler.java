package kr.re.nfrdi.db;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class ServiceHandler {
 
	/**
	 * Static, so one value is shared by every instance and thread. Each successful call overwrites
	 * it, and a failed call leaves the previous value in place.
	 */
	static String response = null;
    public final static int GET = 1;
    public final static int POST = 2;
 
 
    public ServiceHandler() {
 
    }
 
    
    public String makeServiceCall(String url, int method) {
        return makeServiceCall(url, method, null);
    }
 
    /**
     * method must be GET or POST. Any other value leaves httpResponse null, and the read below
     * then throws an uncaught NullPointerException. Caught encoding, protocol and I/O errors only
     * print a message. The method then returns the last stored response, which is null only if no
     * earlier call has succeeded.
     */
    public String makeServiceCall(String url, int method,
            List<NameValuePair> params) {
        try {
            // http client
            DefaultHttpClient httpClient = new DefaultHttpClient();
            HttpResponse httpResponse = null;
 
            if (method == POST) {
                HttpPost httpPost = new HttpPost(url);
                //params가 있으면 name value 형답표로 변환해준다.
                if (params != null) {
                    // No charset is given here, unlike the utf-8 passed for GET below.
                    httpPost.setEntity(new UrlEncodedFormEntity(params));
                }

                httpResponse = httpClient.execute(httpPost);
 
            } else if (method == GET) {
                // appending params to url
                if (params != null) {
                    String paramString = URLEncodedUtils
                            .format(params, "utf-8");
                    // Assumes url has no query string yet; one already present would get a second
                    // '?'.
                    url += "?" + paramString;
                }
                HttpGet httpGet = new HttpGet(url);
 
                httpResponse = httpClient.execute(httpGet);
 
            }
            response = EntityUtils.toString(httpResponse.getEntity());
 
        } catch (UnsupportedEncodingException e) {
        	System.out.println("예외 발생");
        } catch (ClientProtocolException e) {
        	System.out.println("예외 발생");
        } catch (IOException e) {
        	System.out.println("예외 발생");
        }
 
        return response;
    }
}
