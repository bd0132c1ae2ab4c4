/*
 * Sends HTTP requests to the API host with OkHttp and wraps each one in an RxJava 1 Observable.
 * The blocking call runs on the io scheduler and the result is delivered on the Android main
 * thread. The three request methods differ in how they encode the body: form fields, a JSON object
 * whose reply is parsed into JsonResultPag, or multipart with files. Every call builds a new
 * client through getOkHttpClient. That client adds the caller's headers through an interceptor,
 * checks certificates and hostnames with the platform defaults, and gets its own new in-memory
 * cookie store.
 */
package com.briratec.humanchain.http;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.briratec.humanchain.config.UserConfig;
import com.briratec.humanchain.entity.http.JsonResultPag;
import com.briratec.humanchain.utils.Logger;

import java.io.File;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ServerAPIClient {

    /**
     * These codes pick the HTTP method in each request method's switch; any other value falls back
     * to GET.
     */
    public static final int TYPE_GET=0;
    public static final int TYPE_POST=1;
    public static final int TYPE_PATCH=2;
    public static final int TYPE_DELETE=3;

    /**
     * The API host: the shipped one, unless the system property humanchain.api names another
     * (the start command and the tests point it at the backend stand-in on this machine).
     */
    static String apiHost() {
        // The request path is appended to this value with no separator, so an override must also
        // end in "/" and paths must not start with one; for example "user/info" becomes host +
        // "user/info".
        return System.getProperty("humanchain.api", "https://api.example/");
    }

    /**
     * 请求地址
     * @param url 相对于基础地址的路径
     * @param map post方式请求参数
     * @param header 请求头
     * @param type 请求方式（TYPE_GET、TYPE_POST、TYPE_PATCH、TYPE_DELETE）
     */
    public static rx.Observable<String> HttpRequest(final String url, final Map<String, String> map, final Map<String, String> header, final int type){

        // These headers are written into the caller's map, so it must be non-null and mutable; a
        // null map throws here on the caller's thread, before any Observable exists. Login-Token
        // is added only when the user is logged in and the key is non-empty.
        header.put("app-version", "0");
        header.put("X-Requested-With", "XMLHttpRequest");
        if (UserConfig.isLogin()){
            if (!TextUtils.isEmpty(UserConfig.getUserKey())){
                header.put("Login-Token",UserConfig.getUserKey());
            }
        }
        // Nothing is sent until subscription, and each subscription sends a new request; the
        // subscribeOn io keeps the blocking execute off the main thread.
        return rx.Observable.create(new rx.Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                try {
                    String baseUrl = apiHost();
                    String rquestUrl=baseUrl+url;
                    Request.Builder request=new Request.Builder().url(rquestUrl);
                    RequestBody formBody=null;
                    if (map!=null){
                        FormBody.Builder builder=new FormBody.Builder();
                        for (Map.Entry<String,String> entry:map.entrySet()
                             ) {
                            // String.valueOf turns a null value into the text "null", so an entry
                            // like ("page", null) is sent as page=null.
                            builder.add(String.valueOf(entry.getKey()),String.valueOf(entry.getValue()));
                        }
                        formBody= builder.build();
                    }else{//没有参数时传递空请求体
                        formBody = RequestBody.create(MediaType.parse("text/html; charset=utf-8"), "");
                    }
                    // Whatever method is set here is replaced by the branch the switch takes
                    // below.
                    request.post(formBody);
                    request.post(formBody);
                    // For example, TYPE_PATCH sends the form body with PATCH, while TYPE_GET and
                    // unknown codes send no body even though one was built.
                    switch (type){
                        case  TYPE_DELETE:
                            request.delete(formBody);
                            break;
                        case TYPE_GET:
                            request.get();
                            break;
                        case TYPE_PATCH:
                            request.patch(formBody);
                            break;
                        case TYPE_POST:
                            request.post(formBody);
                            break;
                        default:
                            request.get();
                            break;
                    }
                    Request payRequest = request.build();
                    OkHttpClient client = getOkHttpClient(header);
                    // The call blocks until the response arrives; a network failure throws
                    // IOException, which reaches the subscriber as onError.
                    Response response = client.newCall(payRequest).execute();
                    response.code();
                    // Any status code, including 4xx and 5xx, is passed on as a normal result;
                    // string() reads the whole body into memory.
                    String result=response.body().string();
                    // The result is emitted before logging, so the log lines follow delivery; Gson
                    // renders a null map as "null".
                    subscriber.onNext(result);

                    String params = new Gson().toJson(map);
                    String headerPa = headersForLog(header);
                    Logger.show("response", "请求地址---->"+rquestUrl);
                    Logger.show("response", "请求header参数----------->"+headerPa);
                    Logger.show("response", "请求参数----------->"+params);
                    Logger.show("response", "响应数据---->"+result);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * Uses a fresh HashMap so callers need not supply a header map; only app-version ends up in
     * it.
     */
    public static rx.Observable<JsonResultPag> HttpRequestPage(final String url, final Map<String, String> map,final int type){
        return HttpRequestPage(url,map,new HashMap<String,String>(),type);
    }


    /**
     * 请求地址
     * @param url 相对于基础地址的路径
     * @param map post方式请求参数
     * @param headerMap 请求头
     * @param type 请求方式（TYPE_GET、TYPE_POST、TYPE_PATCH、TYPE_DELETE）
     */
    public static rx.Observable<JsonResultPag> HttpRequestPage(final String url, final Map<String, String> map,final Map<String, String> headerMap,final int type){
        // Unlike the other two request methods, only app-version is set here, so any login token
        // must already be in headerMap.
        headerMap.put("app-version", "0");
        return rx.Observable.create(new rx.Observable.OnSubscribe<JsonResultPag>() {
            @Override
            public void call(Subscriber<? super JsonResultPag> subscriber) {
                try {
                    String baseUrl = apiHost();
                    String rquestUrl=baseUrl+url;
                    Request.Builder request=new Request.Builder().url(rquestUrl);
                    RequestBody formBody=null;
                    if (map==null){//没有参数时传递空请求体

                         formBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), "");
                    }else{
                        // The parameters become one JSON object; for example
                        // {"page":"1","size":"10"} is sent as that same JSON text.
                        formBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                                new Gson().toJson(map));
                    }
                    switch (type){
                        case  TYPE_DELETE:
                            request.delete(formBody);
                            break;
                        case TYPE_GET:
                            request.get();
                            break;
                        case TYPE_PATCH:
                            request.patch(formBody);
                            break;
                        case TYPE_POST:
                            request.post(formBody);
                            break;
                        default:
                            request.get();
                            break;
                    }
                    Request payRequest = request.build();
                    OkHttpClient client = getOkHttpClient(headerMap);
                    Response response = client.newCall(payRequest).execute();
                    response.code();
                    String result=response.body().string();
                    // If the response is not valid JSON for JsonResultPag, Gson throws and the
                    // error reaches the subscriber through onError.
                    JsonResultPag jsonResult = new Gson().fromJson(result, JsonResultPag.class);
                    subscriber.onNext(jsonResult);
                    subscriber.onCompleted();

                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * 请求地址
     * @param url 相对于基础地址的路径
     * @param map post方式请求参数，"mypic"和"file"对应上传的文件
     * @param headerMap 请求头
     * @param type 请求方式（TYPE_GET、TYPE_POST、TYPE_PATCH、TYPE_DELETE）
     */
    public static rx.Observable<String> HttpRequestFile(final String url, final Map<String, Object> map, final Map<String, String> headerMap, final int type){
        headerMap.put("app-version", "0");
        headerMap.put("X-Requested-With", "XMLHttpRequest");
        if (UserConfig.isLogin()){
            if (!TextUtils.isEmpty(UserConfig.getUserKey())){
                headerMap.put("Login-Token",UserConfig.getUserKey());
            }
        }
        return rx.Observable.create(new rx.Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                try {
                    String baseUrl = apiHost();
                    String rquestUrl=baseUrl+url;
                    Request.Builder request=new Request.Builder().url(rquestUrl);
                    RequestBody formBody=null;
                    MultipartBody.Builder builder=null;
                    if (map==null){//没有参数时传递空请求体

                        formBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), "");
                    }else{
                        builder=new MultipartBody.Builder();
                        //设置类型
                        builder.setType(MultipartBody.FORM);
                        //追加参数
                        for (Map.Entry<String,Object> entry: map.entrySet()
                             ) {
                            // Values under "mypic" and "file" must be File instances; any other
                            // type throws ClassCastException, reported through onError. Both parts
                            // are labelled image/jpeg whatever the file holds.
                            if (TextUtils.equals(entry.getKey().toString(),"mypic")){
                                File file = (File) entry.getValue();
                                builder.addFormDataPart(String.valueOf(entry.getKey()), file.getName(), RequestBody.create(MediaType.parse("image/jpeg"), file));
                            }else if (TextUtils.equals(entry.getKey().toString(),"file")){
                                File file = (File) entry.getValue();
                                builder.addFormDataPart(String.valueOf(entry.getKey()), file.getName(), RequestBody.create(MediaType.parse("image/jpeg"), file));
                            }else {
                                // All other values are sent as text fields through String.valueOf.
                                builder.addFormDataPart(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
                            }

                        }
                        // OkHttp refuses to build a multipart body with no parts, so an empty
                        // non-null map fails here and reaches onError.
                        formBody= builder.build();
                    }
                    request.post(formBody);
                    switch (type){
                        case  TYPE_DELETE:
                            request.delete(formBody);
                            break;
                        case TYPE_GET:
                            request.get();
                            break;
                        case TYPE_PATCH:
                            request.patch(formBody);
                            break;
                        case TYPE_POST:
                            request.post(formBody);
                            break;
                        default:
                            request.get();
                            break;
                    }
                    Request payRequest = request.build();
                    OkHttpClient client = getOkHttpClient(headerMap);
                    Response response = client.newCall(payRequest).execute();
                    response.code();
                    String result=response.body().string();
                    subscriber.onNext(result);
                    // Unlike HttpRequest, this method logs the request but not the response body.
                    String params = new Gson().toJson(map);
                    String headerPa = headersForLog(headerMap);
                    Logger.show("response", "请求header参数----------->"+headerPa);
                    Logger.show("response", "请求参数----------->"+params);
                    Logger.show("response", "请求地址----------->"+rquestUrl);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 请求头转为日志文本，登录令牌不写入日志
     */
    private static String headersForLog(Map<String, String> headerMap) {
        // Copies the map so that masking the token for the log leaves the caller's real value in
        // place; for example {"Login-Token":"abc","app-version":"0"} is logged with Login-Token as
        // "***".
        Map<String, String> logMap = new HashMap<>(headerMap);
        if (logMap.containsKey("Login-Token")) {
            logMap.put("Login-Token", "***");
        }
        return new Gson().toJson(logMap);
    }


    /**
     * 设置请求OkHttpClient
     */
    public static OkHttpClient getOkHttpClient(final Map<String, String> headerMap) {
        //okHttp的日志过滤
        HttpLoggingInterceptor interceptor=   new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        // Connect and write timeouts are 60 seconds, while the read timeout stays at OkHttp's
        // default. Because each call builds its own client, cookies do not carry over from one
        // call to the next.
        OkHttpClient okHttpClient= clientBuilder
                .sslSocketFactory(getSSLSocketFactory())
                .hostnameVerifier(getHostnameVerifier())
                .cookieJar(new CookieJarImpl(new MemoryCookieStore()))
                .connectTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60,TimeUnit.SECONDS)
        .addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                // The headers are added when each request passes through, which lets one client
                // template serve any header map; a null map adds nothing.
                Request.Builder reqiest = chain.request().newBuilder();
                if (headerMap != null) {
                    for (String key : headerMap.keySet()) {
                        // The token value is masked only in the log line, and the real value is
                        // still sent.
                        String logValue = "Login-Token".equals(key) ? "***" : headerMap.get(key);
                        Logger.show("OkHttp",key+":"+logValue,3);
                        // addHeader appends rather than replaces; these requests set no headers of
                        // their own, so the map is the only source.
                        reqiest.addHeader(key, headerMap.get(key));
                    }
                }
                return chain.proceed(reqiest.build());
            }
        })
                .build();
        // Logs the cookie jar's toString output.
        Logger.show("cookie",okHttpClient.cookieJar().toString());
        return okHttpClient;
    }




    /**
     * 设置对HTTPS使用证书校验的SSLSocketFactory
     */
    public static SSLSocketFactory getSSLSocketFactory() {
        try {
            SSLContext sslContext = SSLContext.getInstance("SSL");
            // No key managers are given, so no client certificate is offered. Server certificates
            // are checked by the platform's default trust managers.
            sslContext.init(null, getTrustManager(), new SecureRandom());
            return sslContext.getSocketFactory();
        } catch (Exception e) {
            // Checked exceptions are wrapped as unchecked. When this runs inside a request's try
            // block, they reach the subscriber through onError.
            throw new RuntimeException(e);
        }
    }

    /**
     * 使用系统默认的证书校验
     */
    private static TrustManager[] getTrustManager() throws GeneralSecurityException {
        TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // A null KeyStore makes the factory use the platform's default trusted certificate store.
        trustManagerFactory.init((KeyStore) null);
        return trustManagerFactory.getTrustManagers();
    }


    /**
     * Returns the platform's default verifier, so the hostname must match the server certificate.
     */
    public static HostnameVerifier getHostnameVerifier() {
        // 使用系统默认的主机名校验
        return HttpsURLConnection.getDefaultHostnameVerifier();
    }




}
