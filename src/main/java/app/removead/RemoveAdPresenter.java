package app.removead;

import actions.Action;
import actions.Actions;

import app.base.DashboardView;

import callbacks.IndexedCallback;

import com.example.tap2free.feature.removead.SubscriptionConsumer;

import disposables.DisposableSet;

import mappers.IndexedMapper;

import observers.CallbackObserver;

import presenter.BasePresenter;

import rx.Signal;

import schedulers.WorkSchedulers;

import app.servers2.ConfigRepository;

import signal.SignalSource;
import signal.SignalStage;

public final class RemoveAdPresenter extends BasePresenter {
    public final ConfigRepository subscriptionRepository;

    public RemoveAdPresenter( ConfigRepository subscriptionRepository2) {
        this.subscriptionRepository = subscriptionRepository2;
    }

    @Override
    public final void attachView(DashboardView removeAdContract) {
        // The view must be a RemoveAdContract; any other DashboardView fails here with a
        // ClassCastException.
        super.attachView((RemoveAdContract) removeAdContract);

        // Loading runs on the background scheduler; the mapper and then the stage are applied, in
        // that order, before the consumer sees a result.
        Signal subscriptionStatusFlow = subscriptionRepository.load(false)
                .runOn(WorkSchedulers.background)
                .mapWith(new IndexedCallback(7));
        IndexedMapper mapper = new IndexedMapper(5);
        SignalSource mappedFlow = new SignalSource(subscriptionStatusFlow, mapper, 0);
        IndexedCallback stageCallback = new IndexedCallback(8);
        Signal stagedFlow = new SignalStage(mappedFlow, stageCallback, 0);
        SubscriptionConsumer onResult = new SubscriptionConsumer(this);
        IndexedCallback onError = new IndexedCallback(9);
        Action onComplete = Actions.empty;
        CallbackObserver observer = new CallbackObserver(onResult, onError, onComplete);
        // The observer is added to the presenter's subscriptions, so it can be disposed along with
        // the presenter's other subscriptions.
        stagedFlow.subscribe(observer);
        ((DisposableSet) this.subscriptions).add(observer);
    }

}
