/*
 * Connects the nGage ad and reward SDK to a Unity game. A single shared instance, created lazily,
 * looks up UnityPlayer members by reflection when it is constructed. initializeNgage then binds
 * the SDK to an activity and registers this object as its reward and interstitial listener. SDK
 * callbacks are packed into JSON strings and passed to Unity's "MiteRixManager" object. The
 * remaining public methods call the nGage instance directly, so initializeNgage must run first or
 * they hit a null ngage field.
 */
package com.miterix;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.widget.TextView;

import com.tinidream.ngage.nGage;
import com.tinidream.ngage.nGageInterstitialListener;
import com.tinidream.ngage.nGageListener;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

public class MiteRix implements nGageListener, nGageInterstitialListener{

	private static MiteRix pluginInstance;
	
	/**
	 * Each reflective handle stays null if its lookup fails; UnitySendMessage checks the method
	 * handle before using it.
	 */
	private Class<?> unity3dCls = null;
	private Method unity3dMsgMethodDynamic = null;
	private Field unity3dActFld = null;
	public Activity activity;
	   
    boolean showLog = false;
    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static MiteRix getInstance(){
    	if (pluginInstance == null) {
    		pluginInstance = new MiteRix();
		}
    	return pluginInstance;
    }
	private void log(String text){
		if (showLog) {
			 Log.w( "UnityPlugin",text);
		}
	}
	
	public void showLog(boolean showlog){
		showLog =showlog;
	}
	
	nGage ngage;

    public void initializeNgage(String apikey, Activity myActivity){
	    log( "in android plugin init()");
	    // A null activity is only logged; it is still passed to the SDK and used later by
	    // showAdAlert.
	    activity = myActivity;
	    if(activity==null){
	    	log("activity is null ");
	    }
	    ngage = nGage.getInstance();
	    ngage.onCreate(activity,apikey);
	    // Both listeners are registered before pending rewards are requested.
	    ngage.setRewardListener(this);
	    ngage.setInterstitialListener(this);
	    ngage.getPendingRewards();	
    }
     
    public MiteRix() {  
    	// Look up the UnityPlayer class and its members by reflection.
    	try { 
			unity3dCls = Class.forName("com.unity3d.player.UnityPlayer"); 
			unity3dActFld = unity3dCls.getField("currentActivity"); 
			unity3dMsgMethodDynamic = unity3dCls.getMethod("UnitySendMessage", String.class,String.class, String.class);
		}catch (ClassNotFoundException e) { 
			log("could not find UnityPlayer class: "+e.getMessage());
		}catch (NoSuchFieldException e) {
			log("could not find currentActivity field: "+e.getMessage());
		}catch (NoSuchMethodException e) { 
			e.printStackTrace();
			log( "NoSuchMethodException in unitySendMessageMethod ");
		}catch (Exception e) {
			log("unkown exception occurred locating getActivity(): "+e.getMessage());
		} 
   }   
	protected Activity getActObject() {
		return activity;
	}
	
   
	/**
	 * Forwards a string to the Unity object "MiteRixManager"; a null value is sent as an
	 * empty string. If the reflective lookup failed, the message is dropped and only logged.
	 */
	protected void UnitySendMessage(String method, String value){
    	if(value==null) value = "";
    	if(unity3dMsgMethodDynamic != null){
    		try { 
				// The null target makes this a static call. Unity routes it by object name
				// "MiteRixManager" and method name, and passes value as the single string
				// argument.
				unity3dMsgMethodDynamic.invoke(null, "MiteRixManager", method, value);
				log("Unity callback sent. ");
			}catch (IllegalArgumentException e) {
				log("Send Message Method not found. "+e.getMessage());
			}catch (IllegalAccessException e) {
				log("Send Message Method not found. "+e.getMessage());
			}catch (InvocationTargetException e) {
				log("Send Message Method not found. "+e.getMessage());
			}
    	}else{
    		log("UnitySendMessage  unity3dMsgMethodDynamic=null");
    	}
    }
   
    public void completeAction(String achiID) 
    {
    		ngage.completeAction(achiID);
    }
    public void completeAction(String achiID,int collectedValue) 
    {
    		ngage.completeAction(achiID,collectedValue);
    }
    
    void showAdAlert(final String titleTxt,final String message) 
    {
    	
		// Runs on the UI thread because Android views and dialogs must be built there.
		// getActObject returns the activity stored by initializeNgage.
		this.getActObject().runOnUiThread(new Runnable() {
			   public void run() {
				  
					AlertDialog.Builder builder = new AlertDialog.Builder(getActObject());
					  builder.setMessage(message);
					TextView title = new TextView(getActObject());
					title.setText(titleTxt);
					title.setBackgroundColor(Color.DKGRAY);
					title.setPadding(10, 10, 10, 10);
					title.setGravity(Gravity.CENTER);
					title.setTextColor(Color.WHITE);
					
					title.setTextSize(20);
					
					builder.setCustomTitle(title);
						// The handler is empty because an AlertDialog button dismisses the dialog
						// on its own.
						builder.setPositiveButton("Dismiss", new DialogInterface.OnClickListener() {
							   public void onClick(DialogInterface dialog, int id) {
							   }
							});
						AlertDialog dialog = builder.create();
							   dialog.show();
			   }
			  });	
		}
    
	  @Override
	    public void nGageInterstitial(boolean displayed,String errorCode) {
			log("in native logs Interstitial displayed="+displayed+". Debug errorCodes="+errorCode);
			// For example, displayed=true with errorCode "E" gives
			// {"displayed":true,"errorCode":"E"}. Putting a null errorCode removes that key, so
			// the message then carries only "displayed".
			JSONObject adRespJson = new JSONObject();
			try {
				adRespJson.put("displayed",displayed); 	
				adRespJson.put("errorCode",errorCode); 	
				log("nGageInterstitial ="+adRespJson.toString() );
			} catch (JSONException e) {
				e.printStackTrace();
			} 
			// This is sent even when a put fails, and carries whatever fields were added before
			// the failure.
			UnitySendMessage("nGageInterstitial",adRespJson.toString());
	    }
		 @Override
		    public void nGageReward(int claim,String rewardToken) {
			 // Only positive claims reach Unity; zero or negative claims are dropped without a
			 // message. For example, claim=50 with token "t" sends
			 // {"reward":50,"currency_claim_token":"t"}.
			 if(claim > 0)
			 {
				 JSONObject rewardRespJson = new JSONObject();
					try {
						rewardRespJson.put("reward",claim); 	
						rewardRespJson.put("currency_claim_token",rewardToken); 	 
					} catch (JSONException e) {
						e.printStackTrace();
					} 
					UnitySendMessage("nGageReward",rewardRespJson.toString());
				}
		    }
    
    public void showAchievements() 
    {
        	
    		ngage.showAchievements();
       
    }
    
    public void showInterstitial() 
    {
			ngage.showInterstitial();	
    }
    
    public void showIncentedInterstitial() 
    {
			ngage.showIncentedInterstitial();
    }
    
    public void getPendingRewards() 
    {
    	ngage.getPendingRewards();
    }
   
    public void nGageDestroy() 
    {
    	// The ngage field still refers to the instance afterwards, so these methods can still call
    	// it.
    	ngage.onDestroy();
    }
}
