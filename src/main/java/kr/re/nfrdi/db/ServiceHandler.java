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
	 * The body of this instance's latest call; null when that call failed.
	 */
	String response = null;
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
     * print a message, and the method then returns null.
     */
    public String makeServiceCall(String url, int method,
            List<NameValuePair> params) {
        response = null;
        try {
            // http client
            DefaultHttpClient httpClient = new DefaultHttpClient();
            HttpResponse httpResponse = null;
 
            if (method == POST) {
                HttpPost httpPost = new HttpPost(url);
                //params가 있으면 name value 형답표로 변환해준다.
                if (params != null) {
                    httpPost.setEntity(new UrlEncodedFormEntity(params, "utf-8"));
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
            httpClient.getConnectionManager().shutdown();
 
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
