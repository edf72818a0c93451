package jp.co.lorrara.networkconnectivity.lib.util;

/**
 * LocationListener イベントのコールバックを受ける interface
 *
 */
public interface LocationCallback {

    /**
     * 位置情報を取得した場合に呼び出されます。 <br/>
     *
     * @param result Location location
     */
    void onLocation(LocationSnapshot result);
}
