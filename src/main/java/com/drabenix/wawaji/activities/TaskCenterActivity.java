package com.drabenix.wawaji.activities;

import android.content.Intent;
import android.view.View;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.databinding.ActivityTaskCenterBinding;
import com.drabenix.wawaji.mvp.view.acitvity.FinishedTaskListActivity;
import com.drabenix.wawaji.mvp.view.acitvity.MonsterTaskListActivity;
import com.drabenix.wawaji.mvp.view.acitvity.UserMonsterListActivity;

/**
 * 任务中心: the entry to the monster tasks from the personal center. Its three rows open the
 * task list (routine), the caught monsters to exchange, and the finished-task records
 * (achievement).
 */
public class TaskCenterActivity extends BaseActivity<ActivityTaskCenterBinding> {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_task_center;
    }

    @Override
    protected boolean useDataBinding() {
        // The layout is bound through data binding; getBinding and setHandlers below rely on it.
        return true;
    }

    @Override
    protected void afterCreate() {
        super.afterCreate();
        getBinding().setHandlers(new BackClickHandler());
        // The rows are named by position, not content: the third opens the task list, the second
        // the monsters and the first the finished records.
        getBinding().layoutThird.setOnClickListener(v -> open(MonsterTaskListActivity.class));
        getBinding().layoutSecond.setOnClickListener(v -> open(UserMonsterListActivity.class));
        getBinding().layoutFirst.setOnClickListener(v -> open(FinishedTaskListActivity.class));
    }

    private void open(Class<?> screen) {
        startActivity(new Intent(this, screen));
    }

    /**
     * Inner, not static, so onBack can reach this activity's onBackPressed. The layout calls it
     * once setHandlers has run.
     */
    public class BackClickHandler {
        public void onBack(View v) {
            onBackPressed();
        }
    }
}
