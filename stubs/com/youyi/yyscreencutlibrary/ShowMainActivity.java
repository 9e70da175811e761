/** Stand-in for the outside screen-capture library's event (com.youyi.yyscreencutlibrary): an EventBus event type with no members, written from this app's calls. */
package com.youyi.yyscreencutlibrary;

public class ShowMainActivity {
}
