/*
 * Loads the Unit records for one unit id from the shared DatabaseHelper on a background thread,
 * then gives the list to the listener in onPostExecute, which runs on the UI thread.
 */
package com.pelneto.sample.asyntask;

import android.os.AsyncTask;

import com.pelneto.sample.database.DatabaseHelper;
import com.pelneto.sample.model.Unit;

import java.util.List;

public class GetPartbyUnitTask extends AsyncTask<String,Void,List<Unit>> {
    private GetUnitTaskListenner getUnitTaskListenner;
    public GetPartbyUnitTask(GetUnitTaskListenner getUnitTaskListenner){
        this.getUnitTaskListenner = getUnitTaskListenner;
    }
    protected List<Unit> doInBackground(String... params) {
        // Only the first argument is read, so execute must be passed at least one id and any extra
        // ones are ignored.
        String idUnit = params[0];
        return DatabaseHelper.getInstance().getPartUnitbyUnit(idUnit);
    }
    @Override
    protected void onPostExecute(List<Unit> units) {
        super.onPostExecute(units);
        getUnitTaskListenner.onPostExecute(units);
    }

    public interface GetUnitTaskListenner{
        void onPostExecute(List<Unit> units);
    }
}
