/*
 * Fetches the URL passed as the first argument on a background thread and prints the response
 * after a marker prefix. Parse and I/O errors are printed as stack traces, and the task returns
 * null.
 */
package com.ixmerex.jiukuaijiu;

import android.os.AsyncTask;

import java.io.IOException;

import org.apache.http.ParseException;

import com.ixmerex.api.DataFetcher;

final class UrlFetchTask extends AsyncTask<String, Void, String> {
	final PersonalIDSelectActivity activity;

	UrlFetchTask(final PersonalIDSelectActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final String doInBackground(final String... params) {
		try {
			System.out.println("******************************"
					+ DataFetcher.fetchUrl(params[0]));
		} catch (ParseException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return null;
	}
}
