// Stand-in for NodeMediaClient's NodePlayerDelegate (cn.nodemedia): the player's event callback.
// Part of the NodeMedia stand-in, see NodePlayer.
package cn.nodemedia;

public interface NodePlayerDelegate {
    void onEventCallback(NodePlayer player, int event, String msg);
}
