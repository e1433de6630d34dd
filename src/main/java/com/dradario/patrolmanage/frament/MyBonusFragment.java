/*
 * Shows a list of bonus details for a month set through updateFilter, with a header of month and
 * day totals above the rows. Every row and both totals come from the BonusVo in mAppContext, read
 * in full when loadData gets page 1. Each item is drawn by bindViewHolder through an IncomeHolder,
 * with amounts in fen turned into yuan text. updateFilter clears the shown rows and asks for a
 * reload, and reloadPending defers that reload to onLoadEnd while a load is still running.
 */
package com.dradario.patrolmanage.frament;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ali.fixHelper;
import com.dradario.library.views.ptr.adapter.RecyclerAdapter;
import com.dradario.patrolmanage.R;
import com.dradario.patrolmanage.frament.base.BaseRecyclerFragment;
import com.dradario.patrolmanage.manage.util.DateUtil;
import com.dradario.patrolmanage.vo.BonusVo;
import com.dradario.patrolmanage.widget.MultiStyleTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MyBonusFragment extends BaseRecyclerFragment<BonusVo.BonusDetailVo> {
    @Bind(R.id.tv_month_bonus)
    MultiStyleTextView tvMonthBonus;
    @Bind(R.id.tv_day_bonus)
    MultiStyleTextView tvDayBonus;
    @Bind(R.id.tv_filter_month)
    TextView tvFilterMonth;
    private int pageSize;
    private int pageIndex;
    /**
     * Row count from the last page-1 load; updateFilter clears the shown rows only when it is
     * above zero.
     */
    private int totalCount;
    //查询条件
    private int year;
    private int month;
    /** A new month's bonus came while a load was under way: load again when it ends. */
    private boolean reloadPending;

    static {
        fixHelper.fixfunc(new int[]{7407, 7408, 7409, 7410, 7411, 7412, 7413, 7414, 7415, 7416});
    }

    /**
     * The row layout.
     */
    @Override
    protected int getLayoutResId() {
        return R.layout.item_my_bonus;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_bonus;
    }

    @Override
    public void initListeners() {
    }

    @Override
    protected int getPageSize() {
        return pageSize;
    }

    @Override
    protected List<BonusVo.BonusDetailVo> loadData(int pageIndex) {
        List<BonusVo.BonusDetailVo> bonusDetails = new ArrayList<>();
        if (pageIndex==1){
            BonusVo bonusVo = mAppContext.getBonus();
            if (bonusVo!=null){
                bonusDetails = bonusVo.details != null ? bonusVo.details : bonusDetails;
                totalCount = bonusDetails.size();
                // Totals are in fen, so a monthBonus of 123456 shows as 1234.56.
                tvMonthBonus.setMultiText(getString(R.string.bonus_month_total), yuan(bonusVo.monthBonus));
                tvDayBonus.setMultiText(getString(R.string.bonus_day_total), yuan(bonusVo.bonus));
            }
        }
        return bonusDetails;
    }

    @Override
    public void initData() {
        super.initData();
        // Starts loading once the base set-up has run, so the list fills without any user action.
        loadMore();
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view) {
        return new IncomeHolder(view);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, BonusVo.BonusDetailVo item, int position) {
        IncomeHolder mHolder = (IncomeHolder) holder;
        mHolder.tvType.setText(typeName(item.targetType));
        mHolder.tvTime.setText(DateUtil.formatDate(item.createTime));
        mHolder.tvBerthNo.setText(item.parkingNo);
        // Amounts go through yuan, so a cost of 2500 shows as 25.00.
        mHolder.tvOrderAmount.setText(yuan(item.cost));
        mHolder.tvBonus.setText(yuan(item.bonus));
    }

    /**
     * An amount in fen shown in yuan, e.g. 950 gives "9.50".
     */
    private static String yuan(int fen) {
        // Locale.US keeps a dot as the decimal sign under locales that use a comma, and the float
        // division keeps small values, so 5 fen gives 0.05.
        return String.format(Locale.US, "%.2f", fen / 100f);
    }

    /**
     * The name of a bonus row's target type, or its number when it has no name.
     */
    private String typeName(int targetType) {
        String[] names = getResources().getStringArray(R.array.bonus_target_types);
        // Types outside the array, such as -1 or a value equal to its length, fall back to the raw
        // number instead of throwing an index error.
        return targetType >= 0 && targetType < names.length ? names[targetType] : String.valueOf(targetType);
    }

    @Override
    public void onItemClick(RecyclerAdapter adapter, RecyclerView.ViewHolder holder, int position) {
    }

    public void updateFilter(int year, int month,int day) {
        this.year =year;
        this.month =month;
        // The month is not zero-padded, so month 3 is shown as 3月 after the year.
        tvFilterMonth.setText(year+"年"+month+"月");
        // Clearing is skipped when the last load found no rows. Otherwise the adapter data is
        // emptied directly and then redrawn.
        if (totalCount > 0) {
            pageIndex = 0;
            mAdapter.mData.clear();
            notifyDataChanged();
        }
        // The reload runs even when nothing was cleared, so the header and rows are read again
        // from mAppContext.
        reloadBonus();
    }

    /**
     * Loads the rows again from the bonus now in AppContext, once a load under way has ended.
     */
    private void reloadBonus() {
        // Repeated calls during a load only set the flag again, so they collapse into a single
        // reload after that load ends.
        if (isLoading()) {
            reloadPending = true;
        } else {
            reload();
        }
    }

    @Override
    protected void onLoadEnd() {
        // The flag is cleared before reload, so the reload started here is not repeated when that
        // load itself ends.
        super.onLoadEnd();
        if (reloadPending) {
            reloadPending = false;
            reload();
        }
    }

    /**
     * Holds one row's five text views, which are bound in the constructor through the matching
     * generated binder.
     */
    static class IncomeHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_type)
        TextView tvType;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.tv_berth_no)
        TextView tvBerthNo;
        @Bind(R.id.tv_order_amount)
        TextView tvOrderAmount;
        @Bind(R.id.tv_bonus)
        TextView tvBonus;

        public IncomeHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

}
