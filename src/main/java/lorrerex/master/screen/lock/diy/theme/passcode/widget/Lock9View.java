package lorrerex.master.screen.lock.diy.theme.passcode.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import lorrerex.master.screen.lock.diy.theme.passcode.ui.SetColorPattern;
import lorrerex.master.screen.lock.diy.theme.passcode.utils.AppUtil;
import lorrerex.master.screen.lock.diy.theme.passcode.utils.PINPreferences;

/**
 * A 3x3 pattern view. A touch joins the nodes it runs over; when the finger lifts,
 * CallBack.onFinish gets the joined nodes in order ("1".."9", one character per node) and the
 * view clears. The nodes take the first nine chosen colours: SetColorPattern.ChooseColorList
 * while AppUtil.getActivity is 0, the stored colours otherwise.
 */
public class Lock9View extends View {

    public interface CallBack {
        void onFinish(String password);
    }

    private CallBack callBack;
    private final int[] nodeColors = new int[9];
    private final float[] nodeX = new float[9];
    private final float[] nodeY = new float[9];
    private float radius;
    private final List<Integer> joined = new ArrayList<>();
    private float touchX, touchY;
    private final Paint nodePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Lock9View(Context context) {
        this(context, null);
    }

    public Lock9View(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Lock9View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The colour list holds palette indexes into AppUtil.getColors.
        List<Integer> chosen = AppUtil.getActivity == 0
                ? SetColorPattern.ChooseColorList : new PINPreferences(context).getColor();
        List<Integer> palette = new AppUtil().getColors();
        for (int i = 0; i < 9; i++) {
            nodeColors[i] = i < chosen.size() ? palette.get(chosen.get(i)) : Color.WHITE;
        }
        nodePaint.setStyle(Paint.Style.FILL);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setColor(Color.WHITE);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setColor(Color.WHITE);
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float cellW = w / 3f;
        float cellH = h / 3f;
        radius = Math.min(cellW, cellH) / 4f;
        for (int i = 0; i < 9; i++) {
            nodeX[i] = cellW * (i % 3 + 0.5f);
            nodeY[i] = cellH * (i / 3 + 0.5f);
        }
        ringPaint.setStrokeWidth(radius / 6f);
        linePaint.setStrokeWidth(radius / 4f);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        touchX = event.getX();
        touchY = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                joined.clear();
                joinNodeAt(touchX, touchY);
                break;
            case MotionEvent.ACTION_MOVE:
                joinNodeAt(touchX, touchY);
                break;
            case MotionEvent.ACTION_UP:
                if (!joined.isEmpty()) {
                    StringBuilder password = new StringBuilder();
                    for (int node : joined) {
                        password.append(node + 1);
                    }
                    joined.clear();
                    invalidate();
                    if (callBack != null) {
                        callBack.onFinish(password.toString());
                    }
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                joined.clear();
                break;
        }
        invalidate();
        return true;
    }

    // Joins the node under (x, y) unless it is already joined.
    private void joinNodeAt(float x, float y) {
        for (int i = 0; i < 9; i++) {
            float dx = x - nodeX[i];
            float dy = y - nodeY[i];
            if (dx * dx + dy * dy < radius * radius && !joined.contains(i)) {
                joined.add(i);
                return;
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 1; i < joined.size(); i++) {
            int a = joined.get(i - 1);
            int b = joined.get(i);
            canvas.drawLine(nodeX[a], nodeY[a], nodeX[b], nodeY[b], linePaint);
        }
        if (!joined.isEmpty()) {
            int last = joined.get(joined.size() - 1);
            canvas.drawLine(nodeX[last], nodeY[last], touchX, touchY, linePaint);
        }
        for (int i = 0; i < 9; i++) {
            nodePaint.setColor(nodeColors[i]);
            if (joined.contains(i)) {
                // A joined node is drawn full size with a ring round it.
                canvas.drawCircle(nodeX[i], nodeY[i], radius, nodePaint);
                canvas.drawCircle(nodeX[i], nodeY[i], radius, ringPaint);
            } else {
                canvas.drawCircle(nodeX[i], nodeY[i], radius * 0.6f, nodePaint);
            }
        }
    }
}
