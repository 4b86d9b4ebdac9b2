/*
 * Two callbacks for a network connecting or disconnecting; they carry no detail about the network.
 */
package unnamed;

/**
 * 网络连上/断开
 */
public interface NetConnectListener {

    void onConnected();

    void onDisconnected();
}
