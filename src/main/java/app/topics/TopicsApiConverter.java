/*
 * Adapts a TopicsClient to the platform TopicsManager, with apiVersion selecting which request and
 * response conversions replace the inherited ones. Versions 0, 1, 2 and 4 build the
 * GetTopicsRequest here. Versions 0 and 2 also map the GetTopicsResponse here, through
 * TopicsResponseMapper. Every other version, and the response step for versions 1 and 4, falls
 * through to the TopicsClient implementation.
 */
package app.topics;

import app.convert.TopicsResponseMapper;
import app.measurement.ApiHelper;
import kotlin.jvm.internal.Intrinsics;

import android.adservices.topics.GetTopicsRequest;
import android.adservices.topics.GetTopicsResponse;
import android.adservices.topics.TopicsManager;

public final class TopicsApiConverter extends TopicsClient {

    /**
     * Fixed at construction, so every call on this instance takes the branch it selects.
     */
    public final int  apiVersion;

    public TopicsApiConverter(TopicsManager topicsManager, int apiVersion) {
        super(topicsManager);
        this.apiVersion = apiVersion;
    }


    @Override
    public GetTopicsRequest buildRequest(TopicsRequest request) {
        GetTopicsRequest topicsRequest;

        switch (apiVersion) {
            case 0:
                // The Kotlin intrinsic checks throw on a null request, or on a null built request,
                // before anything is returned.
                Intrinsics.checkNotNullParameter(request, "request");
                // The builder from ApiHelper goes through setAdsSdkName before the request's
                // shouldRecordObservation flag is copied in, so the built request carries both.
                topicsRequest = ApiHelper.setAdsSdkName(ApiHelper.newTopicsRequestBuilder())
                        .setShouldRecordObservation(request.shouldRecordObservation).build();
                Intrinsics.checkNotNullExpressionValue(topicsRequest, "Builder()\n            .s\u2026ion)\n            .build()");
                return topicsRequest;
            case 1:
                Intrinsics.checkNotNullParameter(request, "request");
                topicsRequest = ApiHelper.setAdsSdkName(ApiHelper.newTopicsRequestBuilder())
                        .setShouldRecordObservation(request.shouldRecordObservation).build();
                Intrinsics.checkNotNullExpressionValue(topicsRequest, "Builder()\n            .s\u2026ion)\n            .build()");
                return topicsRequest;
            case 2:
                Intrinsics.checkNotNullParameter(request, "request");
                topicsRequest = ApiHelper.setAdsSdkName(ApiHelper.newTopicsRequestBuilder())
                        .setShouldRecordObservation(request.shouldRecordObservation).build();
                Intrinsics.checkNotNullExpressionValue(topicsRequest, "Builder()\n            .s\u2026ion)\n            .build()");
                return topicsRequest;
            // Version 3 has no case here and uses the inherited request builder.
            case 4:
                Intrinsics.checkNotNullParameter(request, "request");
                topicsRequest = ApiHelper.setAdsSdkName(ApiHelper.newTopicsRequestBuilder())
                        .setShouldRecordObservation(request.shouldRecordObservation).build();
                Intrinsics.checkNotNullExpressionValue(topicsRequest, "Builder()\n            .s\u2026ion)\n            .build()");
                return topicsRequest;
            default:
                return super.buildRequest(request);
        }
    }

    @Override
    public TopicsResponse toTopicsResponse(GetTopicsResponse response) {
        switch (apiVersion) {
            case 2:
                Intrinsics.checkNotNullParameter(response, "response");
                return TopicsResponseMapper.fromResponse(response);
            case 0:
                Intrinsics.checkNotNullParameter(response, "response");
                return TopicsResponseMapper.fromResponse(response);
            // Versions 1 and 4 build their own requests above but rely on the inherited response
            // mapping.
            default:
                return super.toTopicsResponse(response);
        }
    }
}
