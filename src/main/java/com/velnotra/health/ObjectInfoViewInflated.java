package com.velnotra.health;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class ObjectInfoViewInflated extends ObjectInfoView implements a.a.a.c.a_2, a.a.a.c.b_2
{

    private final a.a.a.c.c notifier;

    public static ObjectInfoView build(Context context) {
        ObjectInfoViewInflated instance = new ObjectInfoViewInflated(context);
        instance.onFinishInflate();
        return instance;
    }

    public ObjectInfoViewInflated(Context context) {
        super(context);

        notifier = new a.a.a.c.c();
        registerNotifier();
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.object_info_view, this);
            notifier.a((a.a.a.c.a_2) this);
        }
        super.onFinishInflate();
    }

    private void registerNotifier() {
        a.a.a.c.c previousNotifier = a.a.a.c.c.a(notifier);
        a.a.a.c.c.a((a.a.a.c.b_2) this);
        a.a.a.c.c.a(previousNotifier);
    }

    private boolean inflated = false;

    @Override
    public void a(a.a.a.c.a_2 finder) {
        container = (LinearLayout)finder.findViewById(R.id.itemLayout);
        arrowIcon = (ImageView)finder.findViewById(R.id.arrowIcon);
        infoText = (TextView)finder.findViewById(R.id.ageSexText);
    }
}
