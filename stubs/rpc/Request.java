// Stand-in for io.grpc Metadata / request headers used by Firebase In-App Messaging (gRPC, renamed package).
package rpc;

public class Request {
}
