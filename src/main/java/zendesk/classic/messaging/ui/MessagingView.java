/*
 * Shows a chat conversation in a RecyclerView backed by the i_2 adapter held in z. The constructor
 * inflates the layout and wires that view with a linear layout manager, an item animator timed by
 * B, the input box and a LostConnectionBanner. Each call to z(...) takes one m0_2 state and turns
 * its items, plus an optional typing item, into z_2 cells. Each cell's g0_2 position props depend
 * on its neighbouring items, and the cells are then submitted to the adapter. The same call drives
 * the progress bar y from state.b and rewrites the banner A only when state.e changes.
 */
package zendesk.classic.messaging.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rendaro.wingsforlifeworldrun.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import zendesk.classic.messaging.AgentDetails;
import zendesk.classic.messaging.ConnectionState;
import zendesk.classic.messaging.MessagingItem;
import zendesk.commonui.AlmostRealProgressBar;

public class MessagingView extends CoordinatorLayout {
    /**
     * Set to 300 in the static block and applied to all four item-animator durations.
     */
    public static final long B;
    /**
     * Progress bar from zui_progressBar; z(...) calls c(AlmostRealProgressBar.g) on it when
     * state.b is true and d() otherwise.
     */
    public final AlmostRealProgressBar y;
    /**
     * Adapter attached to the recycler view; each z(...) call with a non-null state hands it a new
     * list through submitList.
     */
    public final i_2 z;
    /**
     * Its g reference holds the last connection state seen, so z(...) only rewrites the banner
     * when that state changes.
     */
    public final LostConnectionBanner A;

    public MessagingView(Context context) {
        // Delegates with null attributes, and that constructor delegates with style 0, so all
        // setup runs in the three-argument constructor.
        this(context, null);
    }

    public MessagingView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public MessagingView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        // The layout is attached to this view before any lookup; every findViewById below depends
        // on it, and an id missing from zui_view_messaging would yield null and fail on first use.
        LayoutInflater.from(context).inflate(R.layout.zui_view_messaging, this, true);
        this.y = (AlmostRealProgressBar) findViewById(R.id.zui_progressBar);
        this.z = new i_2();
        // This one layout manager goes both to the recycler view and to the p0_2 built below.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.zui_recycler_view);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(this.z);
        recyclerView.getRecycledViewPool().b();
        // Change animations are turned off, and add, change, remove and move all run for B, that
        // is 300 ms.
        androidx.recyclerview.widget.n_2 itemAnimator = new androidx.recyclerview.widget.n_2();
        long j = B;
        itemAnimator.setAddDuration(j);
        itemAnimator.setChangeDuration(j);
        itemAnimator.setRemoveDuration(j);
        itemAnimator.setMoveDuration(j);
        itemAnimator.setSupportsChangeAnimations(false);
        recyclerView.setItemAnimator(itemAnimator);
        InputBox inputBox = (InputBox) findViewById(R.id.zui_input_box);
        // The banner gets the root view, the recycler view and the input box; z(...) later drives
        // it through its g, e, f and h fields and its b and c methods.
        this.A = LostConnectionBanner.a(this, recyclerView, inputBox);
        // A single p0_2 built from the recycler view, layout manager and adapter is shared by both
        // input-box hooks below: an r0_2 layout-change listener and an s0_2 added to inputBox.h.
        p0_2 scrollHelper = new p0_2(recyclerView, linearLayoutManager, this.z);
        inputBox.addOnLayoutChangeListener(new r0_2(scrollHelper, inputBox));
        s0_2 inputListener = new s0_2(scrollHelper);
        inputBox.h.add(inputListener);
    }

    /**
     * A null state is ignored, leaving the list, progress bar and banner as they were. Otherwise
     * the items get an optional typing item, then neighbour-based position props, then are mapped
     * to cells; only the cells reach the adapter.
     */
    public final void z(m0_2 state, e0_2 cellFactory, Picasso picasso, zendesk.classic.messaging.v0_2 eventListener,
            zendesk.classic.messaging.p_2 eventFactory) {
        if (state != null) {
            zendesk.classic.messaging.b_2 attachmentSettings = state.g;
            List list = state.a;
            // A null item list skips both passes and submits an empty list, but the progress bar
            // and banner are still updated.
            if (list == null) {
                list = Collections.emptyList();
            } else {
                // The typing item is appended to the list returned by com.zendesk.util.a_2.a, not
                // to state.a.
                ArrayList messagingItems = com.zendesk.util.a_2.a(list);
                String typingItemId = e0_2.h;
                m0_2.c_2 typingState = state.d;
                // A typing item is appended last only when typingState exists and its a flag is
                // true. Without agent details it uses e0_2.i, and it carries the fixed id e0_2.h,
                // which its cell reuses below.
                if (typingState != null && typingState.a) {
                    AgentDetails agentDetails = typingState.b;
                    if (agentDetails == null) {
                        agentDetails = e0_2.i;
                    }
                    Date date = zendesk.chat.a_2.a(cellFactory.b);
                    messagingItems.add(new e0_2.b_2(date, typingItemId, agentDetails, null));
                }
                MessagingCellPropsFactory messagingCellPropsFactory = cellFactory.a;
                List cellPositions;
                // When com.zendesk.util.a_2.b returns true, no positions are computed; otherwise
                // one g0_2 is built per item in the same order, so cellPositions.get(i) belongs to
                // messagingItems.get(i).
                if (com.zendesk.util.a_2.b(messagingItems)) {
                    cellPositions = Collections.emptyList();
                } else {
                    int size = messagingItems.size();
                    ArrayList arrayList = new ArrayList<>(size);
                    for (int i2 = 0; i2 < messagingItems.size(); i2++) {
                        // previous is null for the first item and next is null for the last, and
                        // the rules below treat both as a break in a run.
                        MessagingItem previous = i2 > 0 ? (MessagingItem) messagingItems.get(i2 - 1) : null;
                        MessagingItem current = (MessagingItem) messagingItems.get(i2);
                        MessagingItem next = i2 + 1 < messagingItems.size() ? (MessagingItem) messagingItems.get(i2 + 1) : null;
                        MessagingCellPropsFactory.InteractionType currentType = MessagingCellPropsFactory.a(current);
                        MessagingCellPropsFactory.InteractionType interactionType = MessagingCellPropsFactory.InteractionType.QUERY;
                        // 8 is View.GONE and 0 is View.VISIBLE. The label is hidden when the item
                        // is not a QUERY and has the same interaction type as the previous item,
                        // unless both are agent items whose c.b values differ. Example: three such
                        // items in a row from agents with equal c.b give 0, 8, 8.
                        int labelVisibility = currentType != interactionType && previous != null
                                && currentType == MessagingCellPropsFactory.a(previous)
                                && (!(current instanceof MessagingItem.i_2) || !(previous instanceof MessagingItem.i_2)
                                || ((MessagingItem.i_2) current).c.b.equals(((MessagingItem.i_2) previous).c.b)) ? 8 : 0;
                        // Because || binds looser than &&, the last item, or an item followed by a
                        // non-system item of another interaction type, gets factory field b. Any
                        // other item, including one followed by a system item (j_2), gets field a.
                        int bottomMargin = next == null || !(next instanceof MessagingItem.j_2)
                                && MessagingCellPropsFactory.a(current) != MessagingCellPropsFactory.a(next)
                                ? messagingCellPropsFactory.b : messagingCellPropsFactory.a;
                        // Despite its name, this holds the current item's type, not the next
                        // one's.
                        MessagingCellPropsFactory.InteractionType nextType = MessagingCellPropsFactory.a(current);
                        // 4 is View.INVISIBLE, so a hidden avatar still keeps its space. It is
                        // hidden for every QUERY item and for any item whose next item has the
                        // same type and, when both are agent items, an equal c.b. In the
                        // three-item run above this gives 4, 4, 0, so only the last item shows the
                        // avatar.
                        int avatarVisibility = nextType == interactionType || next != null
                                && nextType == MessagingCellPropsFactory.a(next)
                                && (!(current instanceof MessagingItem.i_2) || !(next instanceof MessagingItem.i_2)
                                || ((MessagingItem.i_2) current).c.b.equals(((MessagingItem.i_2) next).c.b)) ? 4 : 0;
                        arrayList.add(new g0_2(labelVisibility, bottomMargin, avatarVisibility));
                    }
                    cellPositions = arrayList;
                }
                int size2 = messagingItems.size();
                ArrayList arrayList2 = new ArrayList<>(size2);
                // Positions are looked up by the item index i5, not the output index, so a dropped
                // null cell does not shift later positions. Any item of an unmatched type yields
                // no cell, so the submitted list can be shorter than messagingItems.
                for (int i5 = 0; i5 < messagingItems.size(); i5++) {
                    MessagingItem messagingItem = (MessagingItem) messagingItems.get(i5);
                    g0_2 cellPosition = (g0_2) cellPositions.get(i5);
                    zendesk.classic.messaging.ui.f_2 viewConfig = cellFactory.e;
                    zendesk.classic.messaging.r_2 cellEventListener = cellFactory.c;
                    zendesk.classic.messaging.p_2 cellEventFactory = cellFactory.d;
                    z_2 cell;
                    // End-user items: k_2, e_2 and FileQuery each get their own layout and view
                    // class, and any other Query subtype gets no cell. The image and file cells
                    // also receive state.g, and the image cell receives picasso as well.
                    if (messagingItem instanceof MessagingItem.Query) {
                        if (messagingItem instanceof MessagingItem.k_2) {
                            MessagingItem.k_2 textQuery = (MessagingItem.k_2) messagingItem;
                            m_2 props = new m_2(textQuery.b, cellPosition, textQuery.c,
                                    new e0_2.a_2(cellEventListener, textQuery, cellEventFactory), textQuery.d);
                            cell = new z_2<>(textQuery.b, props, R.layout.zui_cell_end_user_message, EndUserMessageView.class);
                        } else if (messagingItem instanceof MessagingItem.e_2) {
                            MessagingItem.e_2 imageQuery = (MessagingItem.e_2) messagingItem;
                            l_2 props = new l_2(imageQuery.b, cellPosition, imageQuery.c,
                                    new e0_2.a_2(cellEventListener, imageQuery, cellEventFactory), imageQuery.d, imageQuery.e,
                                    attachmentSettings, picasso);
                            cell = new z_2<>(imageQuery.b, props, R.layout.zui_cell_end_user_image_view, EndUserImageCellView.class);
                        } else if (messagingItem instanceof MessagingItem.FileQuery) {
                            MessagingItem.FileQuery fileQuery = (MessagingItem.FileQuery) messagingItem;
                            k_2 props = new k_2(fileQuery.b, cellPosition, fileQuery.c,
                                    new e0_2.a_2(cellEventListener, fileQuery, cellEventFactory), fileQuery.d, fileQuery.e,
                                    attachmentSettings);
                            cell = new z_2<>(fileQuery.b, props, R.layout.zui_cell_end_user_file_view, EndUserFileCellView.class);
                        } else {
                            cell = null;
                        }
                    } else if (messagingItem instanceof MessagingItem.i_2) {
                        // Each agent subtype below builds props from its AgentDetails fields a and
                        // c, zendesk.classic.messaging.ui.d_2.a of those details and viewConfig.
                        // An agent subtype not matched here gets no cell.
                        MessagingItem.i_2 agentItem = (MessagingItem.i_2) messagingItem;
                        if (agentItem instanceof MessagingItem.c_2) {
                            MessagingItem.c_2 articlesItem = (MessagingItem.c_2) agentItem;
                            AgentDetails agentDetails = articlesItem.c;
                            List articles = articlesItem.d;
                            // One article entry per element of articlesItem.d, each with its own
                            // a0_2 built from the listener, the factory and that article.
                            ArrayList<ArticlesResponseView.a_2> articleProps = new ArrayList<>(articles.size());
                            for (MessagingItem.c_2.a_2 article : (List<MessagingItem.c_2.a_2>) articles) {
                                articleProps.add(new ArticlesResponseView.a_2(article.b, article.c,
                                        new a0_2(cellEventListener, cellEventFactory, article)));
                            }
                            ArticlesResponseView.b_2 props = new ArticlesResponseView.b_2(agentDetails.a, agentDetails.c,
                                    cellPosition, articleProps, zendesk.classic.messaging.ui.d_2.a(articlesItem.c), viewConfig);
                            cell = new z_2<>(articlesItem.b, props, R.layout.zui_cell_articles_response, ArticlesResponseView.class);
                        } else if (agentItem instanceof MessagingItem.m_2) {
                            MessagingItem.m_2 optionsItem = (MessagingItem.m_2) agentItem;
                            // Options come from optionsItem.e with a b0_2 each, and the flag
                            // passed on is optionsItem.f, whereas the b_2 branch below always
                            // passes true.
                            ArrayList<ActionOptionsView.a_2> options = new ArrayList<>();
                            for (zendesk.classic.messaging.n_2.b_2 option
                                    : (List<zendesk.classic.messaging.n_2.b_2>) optionsItem.e) {
                                options.add(new ActionOptionsView.a_2(option.b,
                                        new b0_2(cellEventListener, cellEventFactory, option)));
                            }
                            AgentDetails agentDetails = optionsItem.c;
                            ActionOptionsView.b_2 props = new ActionOptionsView.b_2(optionsItem.d, agentDetails.a,
                                    agentDetails.c, cellPosition, options, optionsItem.f,
                                    zendesk.classic.messaging.ui.d_2.a(agentDetails), viewConfig);
                            cell = new z_2<>(optionsItem.b, props, R.layout.zui_cell_action_options, ActionOptionsView.class);
                        } else if (agentItem instanceof MessagingItem.b_2) {
                            MessagingItem.b_2 actionsItem = (MessagingItem.b_2) agentItem;
                            // Actions come from actionsItem.e, each wrapped with a c0_2 and shown
                            // through the same ActionOptionsView layout as the options branch.
                            ArrayList<ActionOptionsView.a_2> options = new ArrayList<>();
                            for (MessagingItem.a_2 action : (List<MessagingItem.a_2>) actionsItem.e) {
                                options.add(new ActionOptionsView.a_2(action.b,
                                        new c0_2(cellEventListener, cellEventFactory, action)));
                            }
                            AgentDetails agentDetails = actionsItem.c;
                            ActionOptionsView.b_2 props = new ActionOptionsView.b_2(actionsItem.d, agentDetails.a,
                                    agentDetails.c, cellPosition, options, true,
                                    zendesk.classic.messaging.ui.d_2.a(agentDetails), viewConfig);
                            cell = new z_2<>(actionsItem.b, props, R.layout.zui_cell_action_options, ActionOptionsView.class);
                        } else if (agentItem instanceof MessagingItem.f_2) {
                            MessagingItem.f_2 imageItem = (MessagingItem.f_2) agentItem;
                            AgentDetails agentDetails = imageItem.c;
                            AgentImageCellView.a_2 props = new AgentImageCellView.a_2(picasso, cellPosition, imageItem.d,
                                    agentDetails.a, agentDetails.c, zendesk.classic.messaging.ui.d_2.a(agentDetails), viewConfig);
                            cell = new z_2<>(imageItem.b, props, R.layout.zui_cell_agent_image_view, AgentImageCellView.class);
                        } else if (agentItem instanceof MessagingItem.d_2) {
                            MessagingItem.d_2 fileItem = (MessagingItem.d_2) agentItem;
                            AgentDetails agentDetails = fileItem.c;
                            AgentFileCellView.b_2 props = new AgentFileCellView.b_2(fileItem.d, cellPosition,
                                    agentDetails.a, agentDetails.c, zendesk.classic.messaging.ui.d_2.a(agentDetails), viewConfig);
                            cell = new z_2<>(fileItem.b, props, R.layout.zui_cell_agent_file_view, AgentFileCellView.class);
                        } else if (agentItem instanceof e0_2.b_2) {
                            AgentDetails agentDetails = ((e0_2.b_2) agentItem).c;
                            TypingIndicatorView.b_2 props = new TypingIndicatorView.b_2(cellPosition, agentDetails.a,
                                    agentDetails.c, zendesk.classic.messaging.ui.d_2.a(agentDetails), viewConfig);
                            // The typing cell uses the fixed e0_2.h id rather than a field of the
                            // item, so every typing cell built across calls has the same id.
                            cell = new z_2<>(typingItemId, props, R.layout.zui_cell_typing_indicator, TypingIndicatorView.class);
                        } else if (agentItem instanceof MessagingItem.l_2) {
                            MessagingItem.l_2 messageItem = (MessagingItem.l_2) agentItem;
                            AgentDetails agentDetails = messageItem.c;
                            AgentMessageView.a_2 props = new AgentMessageView.a_2(cellPosition, messageItem.d,
                                    agentDetails.a, agentDetails.c, zendesk.classic.messaging.ui.d_2.a(agentDetails), viewConfig);
                            cell = new z_2<>(messageItem.b, props, R.layout.zui_cell_agent_message_view, AgentMessageView.class);
                        } else {
                            cell = null;
                        }
                    } else if (messagingItem instanceof MessagingItem.h_2) {
                        MessagingItem.h_2 responseItem = (MessagingItem.h_2) messagingItem;
                        List responseOptions = responseItem.c;
                        d0_2 optionListener = new d0_2(cellEventListener, cellEventFactory, responseItem);
                        b1_2 responseOptionsProps = new b1_2(responseOptions, optionListener, cellPosition);
                        // cellFactory.g chooses between the stacked and the default layout and
                        // view class; both use the same b1_2 props built from responseItem.c and a
                        // d0_2.
                        if (cellFactory.g) {
                            cell = new z_2<>(responseItem.b, responseOptionsProps, R.layout.zui_cell_response_options_stacked,
                                    StackedResponseOptionsView.class);
                        } else {
                            cell = new z_2<>(responseItem.b, responseOptionsProps, R.layout.zui_cell_response_options,
                                    ResponseOptionsView.class);
                        }
                    } else if (messagingItem instanceof MessagingItem.j_2) {
                        MessagingItem.j_2 systemItem = (MessagingItem.j_2) messagingItem;
                        SystemMessageView.a_2 props = new SystemMessageView.a_2(cellPosition, systemItem.c);
                        // System messages take only the position props and systemItem.c.
                        cell = new z_2<>(systemItem.b, props, R.layout.zui_cell_system_message, SystemMessageView.class);
                    } else {
                        cell = null;
                    }
                    if (cell != null) {
                        arrayList2.add(cell);
                    }
                }
                list = arrayList2;
            }
            // Submitted even when empty, so a null state.a clears the shown list.
            this.z.submitList(list);
            if (state.b) {
                this.y.c(AlmostRealProgressBar.g);
            } else {
                this.y.d();
            }
            LostConnectionBanner lostConnectionBanner2 = this.A;
            AtomicReference stateReference = lostConnectionBanner2.g;
            ConnectionState connectionState = state.e;
            // getAndSet stores the new state and returns the old one, so an unchanged state skips
            // the switch entirely.
            if (stateReference.getAndSet(connectionState) != connectionState) {
                int ordinal = connectionState.ordinal();
                View retryView = lostConnectionBanner2.f;
                TextView label = lostConnectionBanner2.e;
                // The switch uses ordinals, so it depends on the declaration order of
                // ConnectionState, and reordering its constants changes which branch runs.
                // Ordinals 2 and 5 set a label and hide the retry view, 3 sets the failed label
                // and shows it, and all three call c(). Ordinals 0, 1 and 4 call b(), and any
                // other ordinal leaves the banner as is.
                switch (ordinal) {
                    case 2:
                        label.setText(R.string.zui_label_reconnecting);
                        retryView.setVisibility(8);
                        lostConnectionBanner2.c();
                        break;
                    case 5:
                        label.setText(R.string.zui_label_reconnecting_failed);
                        retryView.setVisibility(8);
                        lostConnectionBanner2.c();
                        break;
                    case 3:
                        label.setText(R.string.zui_label_reconnecting_failed);
                        retryView.setVisibility(0);
                        lostConnectionBanner2.c();
                        break;
                    case 0:
                    case 1:
                    case 4:
                        lostConnectionBanner2.b();
                        break;
                    default:
                        break;
                }
            }
            // Replaced on every non-null state, changed or not, so the banner's h always holds the
            // listener and factory from the latest call.
            lostConnectionBanner2.h = new n0_2(this, eventListener, eventFactory);
        }
    }

    static {
        TimeUnit timeUnit = TimeUnit.MILLISECONDS;
        // toMillis on MILLISECONDS returns its input unchanged, so B is 300.
        B = timeUnit.toMillis(300);
    }
}
