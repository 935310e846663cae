/*
 * Sets up the Parse SDK once per process: it registers the app keys, turns on automatic anonymous
 * users and installs a default ACL with public read access. The static flag makes later calls do
 * nothing.
 */
package com.tellavio.glowood.parseConnections;

import android.content.Context;
import android.util.Log;

import com.parse.Parse;
import com.parse.ParseACL;
import com.parse.ParseUser;

public class InitParse {

	private static final String tag="InitializeParse";
	private static boolean initialized = false;
	
	public static void init(Context c)
	{
		if(!initialized)
		{
			Parse.initialize(c,
					"YOUR_PARSE_APPLICATION_ID",
					"YOUR_PARSE_CLIENT_KEY");
			ParseUser.enableAutomaticUser();
			ParseACL defaultACL = new ParseACL();
			// Enable public read access.
			defaultACL.setPublicReadAccess(true);
			// Passing true also grants the current user access on each new object, along with
			// public read.
			ParseACL.setDefaultACL(defaultACL, true);
			initialized= true;
			Log.i(tag, "ParseInitialized");
		}
		
	}
}
