/*
 * Holds the SDK's settings in one process-wide instance and copies them into the static fields of
 * MyConstant, where the rest of the code reads them. Callers fill a Builder and pass it with a
 * Context to initialize. build only returns the shared instance and does not apply the builder.
 * initialize also runs the UUIDS check, and the first time only it creates SendData and calls
 * sendData.
 */
package com.obsalin.android.sdk.app;

import android.content.Context;
import android.text.TextUtils;

import com.obsalin.android.sdk.MyConstant;
import com.obsalin.android.sdk.http.SendData;
import com.obsalin.android.sdk.utils.UUIDS;
import com.obsalin.android.sdk.utils.Utils;

/**
 * Created eagerly; the private constructor stops any other instance.
 */
public final class SNDO {
	private String appId;
	private String appKey;
	private String cid;
    private String cpaId;
	private Context application;
	private int adType[];
	private int adNumber;
	private SendData sendData;
	private static SNDO sndo = new SNDO();

	private SNDO() {
	}

	public static SNDO getInstance() {
		return sndo;
	}

	/**
	 * Each call overwrites the stored settings. An empty appId or appKey keeps MyConstant's
	 * current value, cid is kept only when Utils.isPass accepts it, and an empty cpaId becomes the
	 * empty string. The static getters return null until this runs.
	 */
	public void initialize(Context paramContext, Builder builder) {
		application = paramContext;
		appId = builder.appId;
		appKey = builder.appKey;
		cid = builder.cid;
        cpaId=builder.cpaId;
		adNumber = builder.adNumber;
		MyConstant.APPID = TextUtils.isEmpty(appId) ? MyConstant.APPID : appId;
		MyConstant.APPKEY = TextUtils.isEmpty(appKey) ? MyConstant.APPKEY
				: appKey;
		MyConstant.CID = Utils.isPass(cid) ? cid : MyConstant.CID;
        MyConstant.CPA_ID = TextUtils.isEmpty(cpaId) ?"":cpaId;
		MyConstant.isLocation = builder.isStartLocation;

		UUIDS.buidleID(paramContext).check();
		// clamp the embedded ad count to 3..9
		if (3 > adNumber) {
			// For example, 0 becomes 3, 12 becomes 9 and 5 stays 5, so a builder with no
			// embedAdNumber call gives 3.
			MyConstant.adNumber = 3;
		} else if (9 < adNumber) {
			MyConstant.adNumber = 9;
		} else {
			MyConstant.adNumber = adNumber;
		}
		// sendData stays on the singleton, so only the first initialize call creates SendData and
		// sends.
		if(sendData==null){
			sendData = new SendData(application);
	        sendData.sendData();
		}
		
	}

	/**
	 * Returns the raw builder value, not MyConstant's fallback, so it may be null or empty.
	 */
	public static String getAppKey() {
		return sndo.appKey;
	}

	public static String getAppId() {
		return sndo.appId;
	}

	public static String getCid() {
		return sndo.cid;
	}

    public static String getCpaId(){return sndo.cpaId;}

	public static class Builder {
		private String appId, appKey,cpaId;
		private String cid;

		private int adNumber; // 嵌入广告数量
		private boolean isStartLocation;
		private int[] adType;

		public Builder appId(String appId) {
			this.appId = appId;
			return this;
		}

		public Builder appKey(String appKey) {
			this.appKey = appKey;
			return this;
		}

		public Builder cid(String cid) {
			this.cid = cid;
			return this;
		}

		public Builder startLocation(boolean isStartLocation) {
			this.isStartLocation = isStartLocation;
			return this;
		}

		public Builder embedAdNumber(int adNumber) {
			this.adNumber = adNumber;
			return this;
		}
        public Builder setCpaId(String cpaId){
            this.cpaId=cpaId;
            return this;
        }

		public SNDO build() {

			// Returns the shared instance without applying any fields; they take effect only when
			// this Builder is passed to initialize.
			return SNDO.getInstance();

		}

	}
}
