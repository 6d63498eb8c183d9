/*
 * Builds the bottom-sheet editors for action parameters. Each buttom* method turns a DetailBean's
 * fields into labels and starting values, hands them to form, and in the form callback parses the
 * returned strings back into that bean before reporting it with listener.result(true, bean). chose
 * plays the same part for icon-grid pickers. Only the sure button calls back, so dismissing leaves
 * the bean unchanged. The methods that accept a null bean create a fresh DetailBean, so in that
 * case the caller gets a new object back.
 */
package com.zenmeza.mouse.Util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenmeza.mouse.App.MyApp;
import com.zenmeza.mouse.Bean.AppBean;
import com.zenmeza.mouse.Bean.DetailBean;
import com.zenmeza.mouse.Bean.SQL.ActionBean;
import com.zenmeza.mouse.Bean.TimerBean;
import com.zenmeza.mouse.R;
import com.zenmeza.mouse.inteface.OnDetailBeanListener;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部编辑框：显示 DetailBean 的当前值，确定后写回并回调；取消只关闭
 */
public class EditDialogUtil {
    /**
     * Created eagerly; the class holds no instance fields, so all callers share the one instance.
     */
    private static final EditDialogUtil ourInstance = new EditDialogUtil();

    public static EditDialogUtil getInstance() {
        return ourInstance;
    }

    private EditDialogUtil() {
    }

    public interface EditMethod {
        void edit(String value);
    }

    /**
     * msUnit is the state of the millisecond checkbox in editDelayTime.
     */
    public interface EditDelayMethod {
        void edit(int delayTime, boolean msUnit);
    }

    /**
     * Receives the value field and then the name field from editActionValue.
     */
    public interface EditActionMethod {
        void edit(String detail, String name);
    }

    public interface OnMenuClickListener {
        void click(int position);
    }

    /**
     * Called only by buttomTime in this class, and always with saveIt true, because cancelling
     * produces no callback.
     */
    public interface OnTimerBeanListener {
        void result(boolean saveIt, TimerBean timerBean);
    }

    /**
     * sureDialog calls this only with true; a cancel produces no call.
     */
    public interface setOnSureListener {
        void sureClick(boolean isSure);
    }

    /**
     * Receives the whole list, including any actions added during this session, once the user
     * confirms.
     */
    public interface OnActionListListener {
        void result(List<ActionBean> actionBeanList);
    }

    /**
     * Icon resource ID and label for one cell of the buttomMenuDialog grid; chose treats an icon
     * that is not a Drawable as a resource ID.
     */
    public static class MenuBean {
        private int img;
        private String name;

        public MenuBean(int img, String name, Object tag) {
            this.img = img;
            this.name = name;
        }
    }

    /**
     * Receives one string per label, in label order.
     */
    private interface OnFormListener {
        void result(String[] values);
    }

    /**
     * Values are shown in field order and read back by index, so the label array, the value array
     * and the values[i] indexes must stay aligned; MathUtils.getInt turns the edited text back
     * into numbers.
     */
    public void buttomPoint(final DetailBean bean, final OnDetailBeanListener listener) {
        form(MyApp.getContext(), "单击", null, new String[]{"X坐标", "Y坐标", "点击次数", "按下时长(毫秒)"},
                new Object[]{bean.getPointX0(), bean.getPointY0(), bean.getRepeat(), bean.getDruation()}, null, new OnFormListener() {
                    @Override
                    public void result(String[] values) {
                        bean.setPointX0(MathUtils.getInt(values[0]));
                        bean.setPointY0(MathUtils.getInt(values[1]));
                        bean.setRepeat(MathUtils.getInt(values[2]));
                        bean.setDruation(MathUtils.getInt(values[3]));
                        listener.result(true, bean);
                    }
                });
    }

    public void buttomPointRect(final DetailBean bean, final OnDetailBeanListener listener) {
        // Read before the form opens, so bean.getRect() must not be null; on confirm a new Rect
        // replaces the old one instead of changing it in place.
        Rect rect = bean.getRect();
        form(MyApp.getContext(), "区域连点", null, new String[]{"左", "上", "右", "下", "点击次数", "按下时长(毫秒)"},
                new Object[]{rect.left, rect.top, rect.right, rect.bottom, bean.getRepeat(), bean.getDruation()}, null, new OnFormListener() {
                    @Override
                    public void result(String[] values) {
                        bean.setRect(new Rect(MathUtils.getInt(values[0]), MathUtils.getInt(values[1]),
                                MathUtils.getInt(values[2]), MathUtils.getInt(values[3])));
                        bean.setRepeat(MathUtils.getInt(values[4]));
                        bean.setDruation(MathUtils.getInt(values[5]));
                        listener.result(true, bean);
                    }
                });
    }

    public void buttomSwipe(final DetailBean bean, final OnDetailBeanListener listener) {
        // Here Druation is the swipe length in ms, the same field that doAction passes to both
        // swipe and drag.
        form(MyApp.getContext(), "滑动", null, new String[]{"起点X", "起点Y", "终点X", "终点Y", "重复次数", "滑动时长(毫秒)"},
                new Object[]{bean.getPointX0(), bean.getPointY0(), bean.getPointX1(), bean.getPointY1(), bean.getRepeat(), bean.getDruation()},
                null, new OnFormListener() {
                    @Override
                    public void result(String[] values) {
                        bean.setPointX0(MathUtils.getInt(values[0]));
                        bean.setPointY0(MathUtils.getInt(values[1]));
                        bean.setPointX1(MathUtils.getInt(values[2]));
                        bean.setPointY1(MathUtils.getInt(values[3]));
                        bean.setRepeat(MathUtils.getInt(values[4]));
                        bean.setDruation(MathUtils.getInt(values[5]));
                        listener.result(true, bean);
                    }
                });
    }

    public void buttomRandomTime(DetailBean detailBean, final OnDetailBeanListener listener) {
        final DetailBean bean = detailBean == null ? new DetailBean() : detailBean;
        // Min and max are whole seconds; doAction picks a random time between them, so min 2 and
        // max 5 waits from 2 to 5 s.
        form(MyApp.getContext(), "随机等待", null, new String[]{"最短(秒)", "最长(秒)"},
                new Object[]{bean.getMinNum(), bean.getMaxNum()}, null, new OnFormListener() {
                    @Override
                    public void result(String[] values) {
                        bean.setMinNum(MathUtils.getInt(values[0]));
                        bean.setMaxNum(MathUtils.getInt(values[1]));
                        listener.result(true, bean);
                    }
                });
    }

    /**
     * 已安装应用由 MyApp 交给 LoopUtils.mOnAppListListener，收到后显示，点选一个即返回
     */
    public void buttomChoseAPP(DetailBean detailBean, final OnDetailBeanListener listener) {
        final DetailBean bean = detailBean == null ? new DetailBean() : detailBean;
        final Context context = MyApp.getContext();
        // Stored in a static LoopUtils field before the thread starts, so it is in place when the
        // app list arrives; a second call replaces a listener still waiting. Picking an app copies
        // its name and package into the bean.
        LoopUtils.mOnAppListListener = new LoopUtils.OnAppListListener() {
            @Override
            public void result(final List<AppBean> appBeanList) {
                List<Object> imgs = new ArrayList<>();
                List<String> names = new ArrayList<>();
                for (AppBean appBean : appBeanList) {
                    imgs.add(appBean.getAppIcon());
                    names.add(appBean.getAppName());
                }
                chose(context, "选择应用", 4, imgs, names, new OnMenuClickListener() {
                    @Override
                    public void click(int position) {
                        bean.setAppName(appBeanList.get(position).getAppName());
                        bean.setPackName(appBeanList.get(position).getPackageName());
                        listener.result(true, bean);
                    }
                });
            }
        };
        // Reading every installed app runs off the UI thread, and the resulting list is posted to
        // EventBus instead of being returned.
        new Thread() {
            @Override
            public void run() {
                EventBus.getDefault().post(ApplicationInfoUtil.getAllApp(context));
            }
        }.start();
    }

    public void buttomTool(String hint, int inputType, String defaultValue, DetailBean detailBean, final OnDetailBeanListener listener) {
        final DetailBean bean = detailBean == null ? new DetailBean() : detailBean;
        // defaultValue is used only when no bean is passed: an existing bean shows its own text,
        // even when that text is empty. inputType sets the keyboard of the single field.
        form(MyApp.getContext(), "设置参数", null, new String[]{hint},
                new Object[]{detailBean == null ? defaultValue : bean.getText()}, new int[]{inputType}, new OnFormListener() {
                    @Override
                    public void result(String[] values) {
                        bean.setText(values[0]);
                        listener.result(true, bean);
                    }
                });
    }

    public void buttomWaitText(final DetailBean bean, final OnDetailBeanListener listener) {
        // The timeout is in seconds; doAction multiplies it by 1000 to build the wait deadline.
        form(MyApp.getContext(), "等待文字", null, new String[]{"等待的文字", "超时时间(秒)"},
                new Object[]{bean.getText(), bean.getDruation()}, null, new OnFormListener() {
                    @Override
                    public void result(String[] values) {
                        bean.setText(values[0]);
                        bean.setDruation(MathUtils.getInt(values[1]));
                        listener.result(true, bean);
                    }
                });
    }

    public void buttomJudgeText(final DetailBean bean, final OnDetailBeanListener listener) {
        form(MyApp.getContext(), "判断文字", null, new String[]{"检测的文字"},
                new Object[]{bean.getText()}, null, new OnFormListener() {
                    @Override
                    public void result(String[] values) {
                        bean.setText(values[0]);
                        listener.result(true, bean);
                    }
                });
    }

    public void buttomJudgeImg(final DetailBean bean, final OnDetailBeanListener listener) {
        // Only the similarity is edited here; this form leaves the bean's template image
        // unchanged.
        form(MyApp.getContext(), "判断图片", null, new String[]{"相似度(0-100)"},
                new Object[]{bean.getPicLike()}, null, new OnFormListener() {
                    @Override
                    public void result(String[] values) {
                        bean.setPicLike(MathUtils.getInt(values[0]));
                        listener.result(true, bean);
                    }
                });
    }

    public void buttomInput(DetailBean detailBean, final OnDetailBeanListener listener) {
        final DetailBean bean = detailBean == null ? new DetailBean() : detailBean;
        // Passing a Boolean makes form draw a checkbox, whose "true" or "false" string is parsed
        // back with Boolean.parseBoolean.
        form(MyApp.getContext(), "输入文字", null, new String[]{"输入的文字", "覆盖原有文字"},
                new Object[]{bean.getText(), bean.isCover()}, null, new OnFormListener() {
                    @Override
                    public void result(String[] values) {
                        bean.setText(values[0]);
                        bean.setCover(Boolean.parseBoolean(values[1]));
                        listener.result(true, bean);
                    }
                });
    }

    public void buttomText(DetailBean detailBean, final OnDetailBeanListener listener) {
        final DetailBean bean = detailBean == null ? new DetailBean() : detailBean;
        // Ticking OCR makes doAction look for the text in a recognised screenshot instead of in
        // the accessibility nodes.
        form(MyApp.getContext(), "点击文字", null, new String[]{"点击的文字", "用OCR识别"},
                new Object[]{bean.getText(), bean.isOCR()}, null, new OnFormListener() {
                    @Override
                    public void result(String[] values) {
                        bean.setText(values[0]);
                        bean.setOCR(Boolean.parseBoolean(values[1]));
                        listener.result(true, bean);
                    }
                });
    }

    public void buttomImg(final DetailBean bean, final OnDetailBeanListener listener) {
        // The offsets are added to the matched center before tapping, so an offset of 0, 0 taps
        // the center of the found image.
        form(MyApp.getContext(), "点击图片", null, new String[]{"相似度(0-100)", "点击次数", "按下时长(毫秒)", "X偏移", "Y偏移"},
                new Object[]{bean.getPicLike(), bean.getRepeat(), bean.getDruation(), bean.getOffsetX(), bean.getOffsetY()},
                null, new OnFormListener() {
                    @Override
                    public void result(String[] values) {
                        bean.setPicLike(MathUtils.getInt(values[0]));
                        bean.setRepeat(MathUtils.getInt(values[1]));
                        bean.setDruation(MathUtils.getInt(values[2]));
                        bean.setOffsetX(MathUtils.getInt(values[3]));
                        bean.setOffsetY(MathUtils.getInt(values[4]));
                        listener.result(true, bean);
                    }
                });
    }

    public void buttomView(DetailBean detailBean, final OnDetailBeanListener listener) {
        final DetailBean bean = detailBean == null ? new DetailBean() : detailBean;
        // The disappear box starts ticked when value is 1; on confirm it is stored as 1 when
        // ticked and 0 otherwise, and doAction's view waits pass value == 0 to the SDK call.
        form(MyApp.getContext(), "控件", null, new String[]{"控件ID或Activity名", "超时时间(秒)", "等待消失(等待动作用)"},
                new Object[]{bean.getText(), bean.getDruation(), bean.getValue() == 1}, null, new OnFormListener() {
                    @Override
                    public void result(String[] values) {
                        bean.setText(values[0]);
                        bean.setDruation(MathUtils.getInt(values[1]));
                        bean.setValue(Boolean.parseBoolean(values[2]) ? 1 : 0);
                        listener.result(true, bean);
                    }
                });
    }

    public void buttomTip(DetailBean detailBean, final OnDetailBeanListener listener) {
        final DetailBean bean = detailBean == null ? new DetailBean() : detailBean;
        // The title is read only by the dialog tip; the toast and speech tips use just the text.
        form(MyApp.getContext(), "提示", null, new String[]{"标题(对话框用)", "提示文字"},
                new Object[]{bean.getTitle(), bean.getText()}, null, new OnFormListener() {
                    @Override
                    public void result(String[] values) {
                        bean.setTitle(values[0]);
                        bean.setText(values[1]);
                        listener.result(true, bean);
                    }
                });
    }

    public void buttomFor(final DetailBean bean, final OnDetailBeanListener listener) {
        // bean.getActionBeanList() must not be null because its size appears in the message; this
        // form changes only the repeat count.
        form(MyApp.getContext(), "循环", "执行的动作:" + bean.getActionBeanList().size() + "个",
                new String[]{"执行次数(-1表示无限循环)"}, new Object[]{bean.getRepeat()}, null, new OnFormListener() {
                    @Override
                    public void result(String[] values) {
                        bean.setRepeat(MathUtils.getInt(values[0]));
                        listener.result(true, bean);
                    }
                });
    }

    /**
     * 循环里的动作：逐个用第三层动作选择添加（从第一、二层调用都不会占用调用方的选择框），确定后回调整个列表
     */
    public void froMethod(List<ActionBean> actionBeanList, final OnActionListListener listener) {
        // The same list object is changed and handed to every reopened dialog, so additions pile
        // up from round to round.
        final List<ActionBean> list = actionBeanList == null ? new ArrayList<ActionBean>() : actionBeanList;
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            // Numbered from 1 with one action per line, and trim drops the final newline: two
            // actions show as "1.A" and "2.B" on separate lines.
            names.append(i + 1).append(".").append(list.get(i).getActionName()).append("\n");
        }
        // With no labels the form has no fields, so confirming simply returns the list.
        final Dialog dialog = form(MyApp.getContext(), "循环执行的动作",
                list.isEmpty() ? "还没有动作，请添加" : names.toString().trim(), new String[0], new Object[0], null, new OnFormListener() {
                    @Override
                    public void result(String[] values) {
                        listener.result(list);
                    }
                });
        // Only this editor makes the add button visible; form leaves it as the layout defines it.
        TextView add = dialog.findViewById(R.id.tv_add);
        add.setVisibility(View.VISIBLE);
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list dialog closes before the picker opens, and froMethod then rebuilds it
                // with the new entry, so a list of 2 reopens showing 3. A null pick reopens the
                // list unchanged.
                dialog.dismiss();
                ActionUtilsThree.getInstance().choseAction("循环：选择要添加的动作", new ActionUtilsThree.OnActionResultListener() {
                    @Override
                    public void result(ActionBean actionBean) {
                        if (actionBean != null) {
                            list.add(actionBean);
                        }
                        froMethod(list, listener);
                    }
                });
            }
        });
    }

    public void edit(Context context, int inputType, String title, String hint, String defaultText, final EditMethod editMethod, boolean systemWindow) {
        // Returns the raw text, unparsed, to editMethod.
        form(context, title, null, new String[]{hint}, new Object[]{defaultText}, new int[]{inputType}, new OnFormListener() {
            @Override
            public void result(String[] values) {
                editMethod.edit(values[0]);
            }
        });
    }

    public void editDelayTime(Context context, boolean msUnit, String delay, final EditDelayMethod editDelayMethod) {
        // The stored delay string is parsed to an int before it is shown, so the field holds a
        // number and the millisecond checkbox reflects msUnit.
        form(context, "延时", null, new String[]{"延时时间", "以毫秒为单位"}, new Object[]{MathUtils.getInt(delay), msUnit}, null,
                new OnFormListener() {
                    @Override
                    public void result(String[] values) {
                        editDelayMethod.edit(MathUtils.getInt(values[0]), Boolean.parseBoolean(values[1]));
                    }
                });
    }

    public void editActionValue(Context context, int inputType, String hint, String defaultValue, int nameInputType, String nameHint,
                                String title, final EditActionMethod editActionMethod, boolean systemWindow) {
        // The name field always starts empty, so the caller receives whatever name is typed this
        // time.
        form(context, title, null, new String[]{hint, nameHint}, new Object[]{defaultValue, ""}, new int[]{inputType, nameInputType},
                new OnFormListener() {
                    @Override
                    public void result(String[] values) {
                        editActionMethod.edit(values[0], values[1]);
                    }
                });
    }

    public void sureDialog(Context context, String title, String msg, int type, final setOnSureListener onSureListener, boolean systemWindow) {
        LayoutDialogUtil.showSureDialog(context, title, msg, true, true, "取消", "确定", new LayoutDialogUtil.OnResultClickListener() {
            @Override
            public void result(boolean result) {
                // Only a confirming click reaches onSureListener; a cancel is silent.
                if (result) {
                    onSureListener.sureClick(true);
                }
            }
        }, systemWindow);
    }

    public void buttomMenuDialog(Context context, int numColumns, List<MenuBean> menuBeanList, OnMenuClickListener onMenuClickListener,
                                 boolean b1, boolean b2) {
        List<Object> imgs = new ArrayList<>();
        List<String> names = new ArrayList<>();
        // Flattens the MenuBeans into parallel icon and name lists for chose, so the position in
        // the callback is an index into menuBeanList.
        for (MenuBean menuBean : menuBeanList) {
            imgs.add(menuBean.img);
            names.add(menuBean.name);
        }
        chose(context, "请选择", numColumns, imgs, names, onMenuClickListener);
    }

    /**
     * 时间为 时:分，星期为数字 0-6（0 为周日）
     */
    public void buttomTime(Context context, TimerBean timerBean, final OnTimerBeanListener onTimerBeanListener) {
        // A new timer defaults to 08:00 on every day, written as the digits 0 to 6.
        form(context, "时间触发", null, new String[]{"时间(时:分)", "重复的星期(0-6，0为周日)"},
                new Object[]{timerBean == null ? "08:00" : timerBean.getTime(), timerBean == null ? "0123456" : timerBean.getWeek()},
                null, new OnFormListener() {
                    @Override
                    public void result(String[] values) {
                        // TimerBean takes the week first and the time second, the reverse of the
                        // form's row order.
                        onTimerBeanListener.result(true, new TimerBean(values[1], values[0]));
                    }
                });
    }

    /**
     * dialog_edit 每个 label 一行：Boolean 为勾选框，其他为输入框（Integer 为数字键盘，或按 inputTypes）；
     * 确定时按行把输入（勾选为 "true"/"false"）交给 listener
     */
    private Dialog form(Context context, String title, String msg, String[] labels, Object[] values, int[] inputTypes,
                        final OnFormListener listener) {
        final Dialog dialog = LayoutDialogUtil.createBottomDailog(context, R.layout.dialog_edit, true);
        ((TextView) dialog.findViewById(R.id.id_title)).setText(title);
        // The message row is shown only when msg is not null; froMethod uses it for the action
        // list and buttomFor for the action count.
        if (msg != null) {
            TextView msgView = dialog.findViewById(R.id.id_msg);
            msgView.setVisibility(View.VISIBLE);
            msgView.setText(msg);
        }
        LinearLayout layout = dialog.findViewById(R.id.id_layout);
        // Holds one view per label in label order, so results[i] always matches labels[i].
        final TextView[] views = new TextView[labels.length];
        for (int i = 0; i < labels.length; i++) {
            // A checkbox row carries its label inside the box, so no separate label TextView is
            // added for it.
            if (values[i] instanceof Boolean) {
                CheckBox checkBox = new CheckBox(context);
                checkBox.setText(labels[i]);
                checkBox.setChecked((Boolean) values[i]);
                views[i] = checkBox;
            } else {
                TextView label = new TextView(context);
                label.setText(labels[i]);
                layout.addView(label);
                views[i] = new EditText(context);
                // When inputTypes is given it must have one entry per label and it sets the type;
                // otherwise Integer values get a signed-number keyboard, so -1 can be typed for an
                // endless loop, and all other values get plain text.
                views[i].setInputType(inputTypes != null ? inputTypes[i] : values[i] instanceof Integer
                        ? InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED : InputType.TYPE_CLASS_TEXT);
                views[i].setHint(labels[i]);
                // A null value shows as an empty field rather than the text "null".
                views[i].setText(values[i] == null ? "" : String.valueOf(values[i]));
            }
            layout.addView(views[i]);
        }
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Results are gathered before the dialog is dismissed, and the listener runs only
                // after the dialog has closed, so it may open another dialog without this one
                // staying on screen.
                String[] results = new String[views.length];
                for (int i = 0; i < views.length; i++) {
                    // CheckBox extends TextView, which lets one array hold both kinds of row; the
                    // instanceof test reads isChecked for checkboxes and getText for fields.
                    results[i] = views[i] instanceof CheckBox ? String.valueOf(((CheckBox) views[i]).isChecked()) : views[i].getText().toString();
                }
                dialog.dismiss();
                listener.result(results);
            }
        });
        // Returned so that callers such as froMethod can reach extra views in the layout.
        return dialog;
    }

    /**
     * dialog_add_action 的格子：图标（图片或资源ID）和名称，点选一个即关闭并回调位置
     */
    private void chose(Context context, String title, int numColumns, final List<Object> imgs, final List<String> names,
                       final OnMenuClickListener listener) {
        final Dialog dialog = LayoutDialogUtil.createBottomDailog(context, R.layout.dialog_add_action, true);
        ((TextView) dialog.findViewById(R.id.bt_title)).setText(title);
        // The confirm button is hidden because picking a cell acts as the confirmation.
        dialog.findViewById(R.id.tv_sure).setVisibility(View.GONE);
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        GridView gridView = dialog.findViewById(R.id.id_gridview);
        // The column count comes from the caller, for example 4 for the app picker.
        gridView.setNumColumns(numColumns);
        gridView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return names.size();
            }

            @Override
            public Object getItem(int position) {
                return null;
            }

            @Override
            public long getItemId(int position) {
                return 0;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = View.inflate(parent.getContext(), R.layout.item_grouptype, null);
                ImageView imageView = view.findViewById(R.id.id_img);
                // An icon may be a Drawable, such as the app icons from buttomChoseAPP, or an
                // Integer resource ID from a MenuBean; any other type fails the Integer cast.
                if (imgs.get(position) instanceof Drawable) {
                    imageView.setImageDrawable((Drawable) imgs.get(position));
                } else {
                    imageView.setImageResource((Integer) imgs.get(position));
                }
                ((TextView) view.findViewById(R.id.id_name)).setText(names.get(position));
                return view;
            }
        });
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The dialog is dismissed first and the position passed on afterwards; the
                // position indexes the caller's lists in the order they were built.
                dialog.dismiss();
                listener.click(position);
            }
        });
    }
}
