/*
 * Builds a map from each event class to an ObjectQueueLeaser backed by files in the storage
 * directory, one queue per registered event handler. Each handler name yields a data file
 * "<name>-queue.bin" and a lock file with ".lock" appended. The data file and an EventSerializer
 * for the handler feed the store and queue factories.
 */
package com.belrorix.camerakit.internal;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

public final class ObjectQueueLeaserMapProvider implements Provider3 {
    public final Provider3 storageDirectoryProvider;
    public final InstanceFactory eventHandlersFactory;

    public ObjectQueueLeaserMapProvider(InstanceFactory eventHandlersFactory, Provider3 storageDirectoryProvider) {
        this.storageDirectoryProvider = storageDirectoryProvider;
        this.eventHandlersFactory = eventHandlersFactory;
    }

    @Override // com.belrorix.camerakit.internal.Provider3
    public final Object get() {
        try {
            File storageDirectory = (File) this.storageDirectoryProvider.get();
            Map eventHandlers = (Map) this.eventHandlersFactory.instance;
            Preconditions2.checkNotNullParameter(storageDirectory, "storageDirectory");
            Preconditions2.checkNotNullParameter(eventHandlers, "eventHandlers");
            Iterable<Map.Entry> entrySet = eventHandlers.entrySet();
            // The map starts with a capacity of at least 16, and LinkedHashMap keeps the handler
            // map's iteration order.
            int capacity = MapSizing.mapCapacity(CollectionUtils2.sizeOrDefault(entrySet));
            LinkedHashMap linkedHashMap = new LinkedHashMap(capacity < 16 ? 16 : capacity);
            for (Map.Entry entry : entrySet) {
                Class cls = (Class) entry.getKey();
                EventHandler eventHandler = (EventHandler) entry.getValue();
                // The directory is created on first use inside the loop, so an empty handler map
                // never touches the disk; a failed mkdirs raises IOException, which escapes
                // unchecked through sneakyThrow.
                if (!storageDirectory.exists() && !storageDirectory.mkdirs()) {
                    throw new IOException("Failed to create event queue storage directory at: " + storageDirectory);
                }
                EventSerializer eventSerializer = new EventSerializer(eventHandler);
                String queueFileName = eventHandler.name.concat("-queue.bin");
                File file = new File(storageDirectory, queueFileName);
                // For a handler named "upload", the files are "upload-queue.bin" and
                // "upload-queue.bin.lock".
                File file2 = new File(storageDirectory, queueFileName + ".lock");
                FileBackedStoreFactory fileBackedStoreFactory = new FileBackedStoreFactory(file, eventSerializer);
                ObjectQueueFactory objectQueueFactory = new ObjectQueueFactory(fileBackedStoreFactory, file, eventHandler);
                String str = eventHandler.name;
                linkedHashMap.put(cls, new ObjectQueueLeaser(str, file2, objectQueueFactory));
            }
            return linkedHashMap;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
