package apiclient

// The client that buildUrl works with: the server's base URL and the key sent as ApiKey.
class ApiClientImpl(var baseUrl: String?, var apiKey: String?) : ApiClientBase()
