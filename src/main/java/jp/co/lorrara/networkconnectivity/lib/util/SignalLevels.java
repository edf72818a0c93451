package jp.co.lorrara.networkconnectivity.lib.util;

public final class SignalLevels {
	/**
	 * ネットワークタイプ
	 */
	private int networkType;
	
	/**
	 * ネットワークの種別 (Wi-Fi / LTE / LTE以外 / 未接続)
	 */
	private int activeNetworkType;
	
	/**
	 * コンストラクタ
	 * @param ssr
	 */
	public SignalLevels(SignalStrengthResolver ssr) {
		super();
		
		networkType 	= ssr.getNetworkType();
		// Both values are fixed at construction; the active network type is derived from the
		// network type read just before.
		activeNetworkType 	= ssr.getActiveNetworkType(networkType);
	}
	
	public final int getNetworkType() {
		return networkType;
	}

	public final int getActiveNetworkType() {
		return activeNetworkType;
	}	
}
