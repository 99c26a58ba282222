/*
 * Downloads the text at the url_adv string resource on a background thread. Back on the UI thread,
 * it shows an AdDialog when any text came back.
 */
package com.ralnoren.activity;

import android.os.AsyncTask;

import com.ralnoren.bts.jin0001.R;
import com.ralnoren.util.AdDialog;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.net.URL;

class AdvFetchTask extends AsyncTask<String, Void, String> {
	final MainActivity activity;

	AdvFetchTask(MainActivity a) {
		this.activity = a;
	}
	
	@Override
	protected String doInBackground(String... args) {
		Writer wr = new StringWriter();
		URL u;
		try {
			// The URL comes from a string resource, and the arguments passed to execute are
			// ignored.
			u = new URL(activity.getString(R.string.url_adv));
			InputStream in = u.openConnection().getInputStream();
			if (in != null) {
				char buf[] = new char[1024];
				try {
					Reader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
					while (true) {
						int cnt = reader.read(buf);
						if (cnt == -1) {
							break;
						}
						// The stream is decoded as UTF-8 and appended in chunks of up to 1024
						// chars until read returns -1 at the end of the stream.
						wr.write(buf, 0, cnt);
					}
				} finally {
					in.close();
				}
			} 
		} catch (Exception e) {
			// A failure is only logged, and the characters read before it are still returned, so a
			// fetch that fails before any data yields an empty string and no dialog.
			e.printStackTrace();
		}
		return wr.toString();
	}
	
	/**
	 * Runs on the UI thread; an empty body shows no ad dialog.
	 */
	@Override
	protected void onPostExecute(String string) {
		super.onPostExecute(string);
		if (string.length() > 0){
			new AdDialog(activity).show();
		}
	}
}
