/*
 * A lineup adapter typed to LinesupBean.TeamBean.StartBean items; it only passes its list to
 * LinesupAdapter.
 */
package lineup;

import com.fentedex.news.football.data.LinesupBean;

import java.util.List;

public final class StartLineupLayout extends LinesupAdapter<LinesupBean.TeamBean.StartBean> {
    public StartLineupLayout(List<LinesupBean.TeamBean.StartBean> list) {
        super(list);
    }
}
