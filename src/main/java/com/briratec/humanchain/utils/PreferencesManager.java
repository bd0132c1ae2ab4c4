/*
 * Process-wide singleton over the base preferences store, holding first-run flags, a guide
 * version, push settings, the login account and password, and a session cookie value. The guide
 * version and the two push flags are read once at construction and cached in fields, and their
 * setters update both the field and storage. The other values are read from storage on each call.
 */
package com.briratec.humanchain.utils;

import android.content.Context;

public class PreferencesManager extends BasePerferencesManager {

	private static final String PIC_HD = "pic_hd";
	private static final String COOKIE_PHPSESSID = "phpsessid";
	private static final String GUIDE_VERSION = "GUIDE_VERSION";
	private static final String PUSH_VOICE = "pushVoice";
	private static final String PUSH_MOVE = "pushMove";
	private static final String GUIDE_FIRST_IN = "guide_first_in";//引导页是否第一次进入
	private static final String APP_FIRST_IN = "app_first_in";//app是否第一次进入

	private static final String USER_ACCOUNT = "user_name";
	private static final String USER_PASSWORD = "password";
	/**
	 * Created on the first getInstance call and reused afterwards.
	 */
	private static PreferencesManager instance;

	private int guideVersion;//引导页版本
	private boolean pushVoice;//是否开启声音推送
	private boolean pushMove;//是否开启震动推送
	public static PreferencesManager getInstance(Context context) {
		if (instance == null) {
			// The application context is used so the singleton keeps no reference to the caller's
			// activity; a Context passed on later calls is ignored.
			instance = new PreferencesManager(context.getApplicationContext());
		}
		return instance;
	}

	private PreferencesManager(Context context) {
		super(context);
		loadData();
	}

	/**
	 * If a read throws, the fields that were not yet set keep Java defaults, so pushVoice would be
	 * false instead of its stored default of true.
	 */
	private void loadData(){
		try{
			guideVersion = getInt(GUIDE_VERSION,0);
			pushVoice = getBoolean(PUSH_VOICE, true);
			pushMove = getBoolean(PUSH_MOVE, true);
		}catch(Exception e){

		}

	}

	/**
	 * Returns the cached value; it reflects storage only as of construction or the last
	 * setGuideVersion call.
	 */
	public int getGuideVersion(){
		return guideVersion;
	}

	public void setGuideVersion(int version){
		guideVersion=version;
		saveInt(GUIDE_VERSION,version);
	}

	/**
	 * 设置引导页第一次进入
	 * @param isFirstIn
	 */
	public void setGuideFirstIn(boolean isFirstIn) {
		saveBoolean(GUIDE_FIRST_IN, isFirstIn);
	}
	/**
	 * Defaults to false when nothing is saved, so a fresh install reads false until
	 * setGuideFirstIn(true) is called.
	 */
	public boolean getGuideFirstIn(){
		return getBoolean(GUIDE_FIRST_IN, false);
	}
	/**
	 * 设置APP第一次进入
	 * @param isFirstIn
	 */
	public void setAppFirstIn(boolean isFirstIn) {
		saveBoolean(APP_FIRST_IN, isFirstIn);
	}
	public boolean getAppFirstIn(){
		return getBoolean(APP_FIRST_IN, false);
	}

	public void setUserAccount(String account){
		saveString(USER_ACCOUNT, account);
	}

	/**
	 * defValue is returned when no account has been saved.
	 */
	public String getUserAccount(String defValue){
		return getString(USER_ACCOUNT, defValue);
	}

	public void setUserPass(String password){
		saveString(USER_PASSWORD, password);
	}

	public String getUserPass(String defValue){
		return getString(USER_PASSWORD, defValue);
	}

	public void setPhpSessid(String phpsessid){
		saveString(COOKIE_PHPSESSID, phpsessid);
	}

	public String getPhpSessid(String defValue){
		return getString(COOKIE_PHPSESSID, defValue);
	}

	/**
	 * Cached at construction; true if nothing was stored.
	 */
	public boolean isPushVoice() {
		return pushVoice;
	}

	public void setPushVoice(boolean pushVoice) {
		this.pushVoice = pushVoice;
		saveBoolean(PUSH_VOICE, pushVoice);
	}

	public boolean isPushMove() {
		return pushMove;
	}

	public void setPushMove(boolean pushMove) {
		this.pushMove = pushMove;
		saveBoolean(PUSH_MOVE, pushMove);
	}
}
