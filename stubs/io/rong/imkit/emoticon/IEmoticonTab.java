// Stand-in for the RongCloud IMKit 2.x SDK (not served): an emoticon tab of the input panel (used only as a type here).
package io.rong.imkit.emoticon;

/**
 * Empty in this stub, unlike the SDK interface, which declares methods for the tab's drawable and
 * pager.
 */
public interface IEmoticonTab {
}
