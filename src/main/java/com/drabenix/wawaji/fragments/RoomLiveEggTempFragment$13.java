/*
 * Background task that copies the bundled vid asset tree into the app's files/vid directory
 * through the fragment's copyAssets. The fragment field must be assigned before the task runs.
 */
package com.drabenix.wawaji.fragments;

import com.drabenix.wawaji.utils.ThreadPool;

import java.io.File;

class RoomLiveEggTempFragment$13 extends ThreadPool.SimpleTask<Object> {
    
    RoomLiveEggTempFragment fragment;

    @Override
    public void onPostExecute(Object result) {
        super.onPostExecute(result);
    }

    @Override
    public Object doInBackground() {
        String targetDir = fragment.getContext().getFilesDir() + File.separator + "vid";
        fragment.copyAssets(fragment.getContext(), "vid", targetDir);
        return null;
    }
}
