// Stand-in for RxLifecycle 2's support RxFragment (built on the old support library, not served
// here): hands on to the served androidx RxLifecycle 3 fragment.
package com.trello.rxlifecycle2.components.support;

public abstract class RxFragment extends com.trello.rxlifecycle3.components.support.RxFragment {
}
