// Stand-in for the RongCloud IMKit 2.x SDK (not served): told the unread count of the observed conversation types.
package io.rong.imkit.manager;

public interface IUnReadMessageObserver {
    void onCountChanged(int count);
}
