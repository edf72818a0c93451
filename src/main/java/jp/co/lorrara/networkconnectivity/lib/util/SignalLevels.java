package jp.co.lorrara.networkconnectivity.lib.util;

public final class SignalLevels {
	/**
	 * ネットワークタイプ
	 */
	private int networkType;
	
	/**
	 * シグナルレベル
	 */
	private int signalLevel;
	
	/**
	 * コンストラクタ
	 * @param ssr
	 */
	public SignalLevels(SignalStrengthResolver ssr) {
		super();
		
		networkType 	= ssr.getNetworkType();
		// Both values are fixed at construction; the level is derived from the network type read
		// just before.
		signalLevel 	= ssr.getActiveNetworkType(networkType);
	}
	
	public final int getNetworkType() {
		return networkType;
	}

	public final int getSignalLevel() {
		return signalLevel;
	}	
}
