// Stand-in for RxLifecycle 2's support RxAppCompatActivity (built on the old support library, not
// served here): hands on to the served androidx RxLifecycle 3 activity.
package com.trello.rxlifecycle2.components.support;

public abstract class RxAppCompatActivity extends com.trello.rxlifecycle3.components.support.RxAppCompatActivity {
}
