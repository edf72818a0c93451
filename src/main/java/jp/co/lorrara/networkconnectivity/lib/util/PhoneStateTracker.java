/*
 * Listens for telephony callbacks and copies each cell location, service state and signal strength
 * it receives into fields of the SignalStrengthResolver given at construction, so that object
 * always holds the latest values. On each signal strength change, if the resolver asks for it, the
 * current operator code and name are also saved to its private preferences. Each callback then
 * passes the event on to the base listener.
 */
package jp.co.lorrara.networkconnectivity.lib.util;

import android.content.Context;
import android.content.SharedPreferences.Editor;
import android.telephony.CellLocation;
import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;
import android.telephony.SignalStrength;

final class PhoneStateTracker extends PhoneStateListener {
	/**
	 * 親クラス
	 */
	private SignalStrengthResolver monitor;	

	/**
	 * コンストラクタ
	 * @param ssr
	 */
	PhoneStateTracker(SignalStrengthResolver ssr) {
		this.monitor = ssr;
	}

	/**
	 * Cellの場所が変更されたときに実行します
	 * 
	 * @param location
	 */
	@Override
	public final void onCellLocationChanged(CellLocation location) {
		monitor.cellLocation = location;

		super.onCellLocationChanged(location);
	}

	
	/**
	 * サービス状態が変更されたときに実行します
	 * 
	 * @param serviceState
	 */
	@Override
	public final void onServiceStateChanged(ServiceState serviceState) {
		monitor.serviceState = serviceState;

		super.onServiceStateChanged(serviceState);
	}

	
	/**
	 * シグナル強度が変更されたときに実行します
	 * 			 
	 * @param signalStrength
	 */
	@Override
	public final void onSignalStrengthsChanged(SignalStrength signalStrength) {
		// Assigned before the preference step, so the resolver already sees the new strength when
		// it is asked whether to save.
		monitor.signalStrength = signalStrength;
		
		// PLMNとキャリア名をプリファレンスに保存します
		if (monitor.shouldStoreOperatorInfo()) {
			String networkOperator = monitor.telephonyManager.getNetworkOperator();
			String networkOperatorName = monitor.telephonyManager.getNetworkOperatorName();
			Editor editor = monitor.context.getSharedPreferences("SignalStrengthResolver", Context.MODE_PRIVATE).edit();
			editor.putString("PLMN", networkOperator);
			editor.putString("CarrierName", networkOperatorName);
			// commit() writes synchronously, so the storage work runs on the callback's thread
			// each time saving is requested.
			editor.commit();
		}
		super.onSignalStrengthsChanged(signalStrength);
	}	
}
