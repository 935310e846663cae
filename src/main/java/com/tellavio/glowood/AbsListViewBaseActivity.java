package com.tellavio.glowood;

/**
 * Base of the screens that list remote images.
 */
public abstract class AbsListViewBaseActivity extends BaseActivity {
}
