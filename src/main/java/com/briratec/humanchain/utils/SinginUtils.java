/*
 * Builds request signatures and signed URLs: a map's entries are sorted by key, joined as
 * key=value pairs with '&', and hashed. check appends the login token, app version, a random
 * number, the hash as appver, and user fields to a URL. It takes the hashed pairs from
 * setUrlParams, or, when the URL already has a query, from that query as well via getParameters.
 * restuleMD5Str Base64-encodes values before hashing, while restuleSha256Str hashes them as given.
 */
package com.briratec.humanchain.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.briratec.humanchain.config.UserConfig;
import com.briratec.humanchain.entity.LoginBean;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.TreeMap;

public class SinginUtils {

	/**
	 * 字典排序
	 */
	public static Map<String, String> orderByNum(Map<String, String> resultMap) {
		// Keys are ordered by String.compareTo, which compares UTF-16 code units, so "appToken"
		// sorts before "appVersion". A null key would fail in compare. A new sorted copy is
		// returned and the caller's map is left as it was.
		Map<String, String> result = new TreeMap<String, String>(
				new Comparator<String>() {
					@Override
					public int compare(String o1, String o2) {
						return o1.compareTo(o2);
					}
				});

		Iterator<Entry<String, String>> it = resultMap.entrySet().iterator();
		while (it.hasNext()) {
			Entry<String, String> en = it.next();
			result.put(en.getKey(), en.getValue());
		}
		return result;
	}

	/*
	 * 参数Base64编码后按 key=value& 拼接并做MD5
	 */
	public static String restuleMD5Str(Map<String, String> resultMap) {

		// 给请求项按字典序排序
		Map<String, String> map = SinginUtils.orderByNum(resultMap);

		// Putting a new value under an existing TreeMap key changes no structure, so the values
		// can be replaced while iterating. Only the sorted copy receives the Base64 values.
		for (Entry<String, String> entry : map.entrySet()) {
			String str = entry.getValue();
			String strBase64 = Base64Object.stringToBase64(str);
			map.put(entry.getKey(), strBase64);
		}

		Iterator<Entry<String, String>> it = map.entrySet().iterator();
		StringBuffer buffer = new StringBuffer();
		while (it.hasNext()) {
			Entry<String, String> en = it.next();
			buffer.append(en.getKey()).append("=").append(en.getValue()).append("&");
		}
		String sgin = buffer.toString();
		// Drops the trailing '&'. With an empty map the buffer is empty and substring(0, -1)
		// throws, so the map needs at least one entry.
		sgin = sgin.substring(0, sgin.length() - 1);

		String newSign = MD5Util.encrypt(sgin);
		return newSign;
	}

	/*
	 * 参数拼接
	 */
	public static String check(Context context, String url) {
		LoginBean loginBean = UserConfig.getInstance().getUserInfo();
		String token = "", userImageSrc = "", userId = "", userWechatImageSrc = "";

		// When not logged in, all four user values stay empty strings but are still appended to
		// the URL.
		if (UserConfig.isLogin()) {
			userId = loginBean.getUserid();
			userImageSrc = loginBean.getUserimage();
			userWechatImageSrc = loginBean.getUser_wechat_image();
			token = UserConfig.getUserKey();
		}

		// random
		int random = (int) (Math.random() * 10000);
		String versionName = "";
		try {
			versionName = getVersionName(context);
		} catch (Exception e) {
			e.printStackTrace();
		}
		String mParms = "";
		// The else branch covers null, empty and query-less URLs, and starts the query with '?'.
		if (!TextUtils.isEmpty(url) && url.contains("?")) {

			Map<String, String> map = new HashMap<>();
			map.put("appToken", token);
			map.put("appVersion", versionName);
			// Query pairs are added last, so a query key named appToken or appVersion replaces the
			// local value in the hash only, not in the appended text.
			map.putAll(getParameters(url));
			mParms = url + "&appToken=" + token + "&appVersion=" + versionName + "&appr=" + random + "&appver=" + restuleSha256Str(orderByNum(map))
					+ "&appUserid=" + userId + "&appUserimage=" + userImageSrc + "&appWechatimage=" + userWechatImageSrc;

			return mParms;

		} else {

			mParms = url + "?appToken=" + token + "&appVersion=" + versionName + "&appr=" + random + "&appver=" + restuleSha256Str(orderByNum(setUrlParams(token, versionName)))
					+ "&appUserid=" + userId + "&appUserimage=" + userImageSrc + "&appWechatimage=" + userWechatImageSrc;

			return mParms;
		}
	}

	public static Map<String, String> setUrlParams(String token, String versionName) {
		Map<String, String> map = new HashMap<>();
		map.put("appToken", token);
		map.put("appVersion", versionName);
		return map;
	}

	/*
	 * sha256
	 */
	public static String restuleSha256Str(Map<String, String> resultMap) {
		// 给请求项按字典序排序
		Map<String, String> map = SinginUtils.orderByNum(resultMap);
		Iterator<Entry<String, String>> it = map.entrySet().iterator();
		StringBuffer buffer = new StringBuffer();
		while (it.hasNext()) {
			Entry<String, String> en = it.next();
			buffer.append(en.getKey()).append("=").append(en.getValue()).append("&");
		}
		String sgin = buffer.toString();
		sgin = sgin.substring(0, sgin.length() - 1);
		String newSign = MD5Util.encrypt256(sgin);
		return newSign;
	}

	/**
	 * 获得本地版本名称
	 */
	public static String getVersionName(Context context) throws Exception {
		PackageManager manager = context.getPackageManager();
		PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
		String versionName = info.versionName;
		return versionName;
	}

	/**
	 * Decodes the whole URL first, so an encoded '&' or '=' becomes a separator. Exactly one '?'
	 * is required: "p?x=1&y=" yields {x=1, y=""}, while "a?b?c" or a trailing '?' yields an empty
	 * map. Pairs with no '=', an empty key, or several '=' such as "k=a=b" are skipped. A repeated
	 * key keeps its last value.
	 */
	public static Map<String, String> getParameters(String source) {
		Map<String, String> map = new HashMap<String, String>();
		if (source == null || "".equals(source.trim())) {
			return map;
		}
		try {
			source = URLDecoder.decode(source, "UTF-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		String[] urls = source.split("[?]");
		if (urls.length != 2 || "".equals(urls[1].trim())) {// 不是标准的url
			return map;
		}
		String paramStr = urls[1];
		urls = paramStr.split("&");
		if (urls == null || urls.length == 0) {// 解析失败
			return map;
		}
		for (int i = 0; i < urls.length; i++) {

			if (urls[i] == null || !urls[i].trim().contains("=")) {
				continue;
			}
			String[] kvs = urls[i].split("=");
			// split drops trailing empty strings, so "ad=" gives a single element.
			if (kvs.length == 1) {
				/** urls="ad=" */
				map.put(kvs[0], "");
			} else if (kvs.length == 2 && !"".equals(kvs[0].trim())) {
				/** urls = "ad=a"，url = "=a" 不保存 */
				map.put(kvs[0], kvs[1]);
			}
		}
		return map;
	}

	/**
	 * Returns the 32-character lowercase hex MD5 of the bytes in the platform default charset, or
	 * "" for null or empty input.
	 */
	public static String md5(String str) {
		if (TextUtils.isEmpty(str)) {
			return "";
		}
		MessageDigest md5 = null;
		try {
			md5 = MessageDigest.getInstance("MD5");
			byte[] bytes = md5.digest(str.getBytes());
			String result = "";

			for (byte b : bytes) {
				String temp = Integer.toHexString(b & 0xff);
				// Byte 0x0A gives "a", which is padded to "0a" to keep two characters per byte.
				if (temp.length() == 1) {
					temp = "0" + temp;
				}
				result += temp;
			}
			return result;
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return "";
	}
}
