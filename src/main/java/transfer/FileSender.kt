package transfer

// MainViewModel names the send manager and its cancel token under these names.
typealias FileSender = filesend.FileTransManager
typealias FileCancel = filesend.FileCancel
