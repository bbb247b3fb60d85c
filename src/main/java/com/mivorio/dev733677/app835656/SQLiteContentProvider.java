/*
 * Abstract ContentProvider base holding a private per-thread Boolean transaction flag.
 */
package com.mivorio.dev733677.app835656;

import android.content.ContentProvider;

public abstract class SQLiteContentProvider extends ContentProvider
{
	private final ThreadLocal<Boolean> inTransaction = new ThreadLocal<Boolean>();
}
