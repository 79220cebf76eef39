package reactive;

import java.util.List;

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;

import flowable.MappedFlowable;
import flowable.SubscribeOnFlowable;
import functions.Mapper;
import io.reactivex.Flowable;
import io.reactivex.functions.Function;

/**
 * RxJava's Flowable under the name the app uses: it hands every subscriber on to the flow it
 * wraps. The scheduler and flatMap overloads keep the app's types along a chain.
 */
public class SignalFlows<T> extends Flowable<T> {

    public static final int bufferSize = Flowable.bufferSize();

    public final Publisher<T> source;

    public SignalFlows(Publisher<T> source) {
        this.source = source;
    }

    @Override
    protected void subscribeActual(Subscriber<? super T> subscriber) {
        source.subscribe(subscriber);
    }

    public static <T> SignalFlows<T> just(T item) {
        return new SignalFlows<>(Flowable.just(item));
    }

    public static <T> SignalFlows<T> fromList(List<T> list) {
        return new SignalFlows<>(Flowable.fromIterable(list));
    }

    public static <T> SignalFlows<T> error(Throwable error) {
        return new SignalFlows<>(Flowable.<T>error(error));
    }

    // The server list call already answers as a flow of one list.
    public SignalFlows<T> toFlowable() {
        return this;
    }

    public SubscribeOnFlowable<T> subscribeOn(TaskScheduler scheduler) {
        return new SubscribeOnFlowable<>(subscribeOn((io.reactivex.Scheduler) scheduler));
    }

    public MappedFlowable<T> observeOn(TaskScheduler scheduler) {
        return new MappedFlowable<>(observeOn((io.reactivex.Scheduler) scheduler));
    }

    public SignalFlows flatMap(Mapper mapper) {
        return new SignalFlows(flatMap((Function) mapper));
    }
}
