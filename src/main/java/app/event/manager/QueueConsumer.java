package app.event.manager;

import bg.d_2;

import eh.j1_2;

import hg.p_2;

import strings.StringDecoder;

import app.upload.UploadTask;

import xf.z_2;

@dg.e_2(c = "com.download.center.goodtool.event.manager.EventManager$init$1", f = "EventManager.kt", l = {71}, m = "invokeSuspend")
public final class QueueConsumer extends dg.i implements p_2 {
    public int label;
    public final EventManager manager;

    public QueueConsumer(EventManager eventManager, d_2<? super QueueConsumer> continuation) {
        super(2, (d_2) continuation);
        this.manager = eventManager;
    }

    @Override
    public final d_2<z_2> create(Object obj, d_2<?> continuation) {
        return new QueueConsumer(this.manager, (d_2) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((QueueConsumer) create(obj, (d_2) obj2)).invokeSuspend(z_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            Object suspended = cg.a_2.n;
            int i = this.label;
            if (i == 0) {
                j1_2.e0(obj);
            } else {
                if (i != 1) {
                    throw new IllegalStateException(StringDecoder.decode("", ""));
                }
                j1_2.e0(obj);
            }
            // Runs the queued upload tasks one after another, blocking while the queue is empty.
            while (true) {
                UploadTask uploadTaskTake = this.manager.eventQueue.take();
                if (uploadTaskTake != null) {
                    this.label = 1;
                    if (uploadTaskTake.invoke(this) == suspended) {
                        return suspended;
                    }
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
